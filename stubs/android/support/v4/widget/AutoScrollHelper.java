// Stands in for the support library's android.support.v4.widget.AutoScrollHelper, absent from support-v4 r7:
// while a touch stays near an edge of the target view, the target is scrolled toward that edge.
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.View;

public abstract class AutoScrollHelper implements View.OnTouchListener, Runnable {

    public AutoScrollHelper(View target) {
        this.target = target;
    }

    public void setActivationDelay(int delayMs) {
        activationDelay = delayMs;
    }

    /** 0: the edges lie inside the view; 1: they also extend past it. */
    public void setEdgeType(int type) {
        edgeType = type;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Dips per second. */
    public void setMaximumVelocity(float horizontalMax, float verticalMax) {
        maxVelocityX = horizontalMax;
        maxVelocityY = verticalMax;
    }

    public void setRampUpDuration(int durationMs) {
        rampUp = durationMs;
    }

    public void setRampDownDuration(int durationMs) {
        rampDown = durationMs;
    }

    public abstract void scrollTargetBy(int deltaX, int deltaY);

    public abstract boolean canTargetScrollHorizontally(int direction);

    public abstract boolean canTargetScrollVertically(int direction);

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            stopTime = System.currentTimeMillis() + rampDown;
            return false;
        }
        dirX = edgeDirection(event.getX(), target.getWidth());
        dirY = edgeDirection(event.getY(), target.getHeight());
        if ((dirX != 0 || dirY != 0) && !running) {
            running = true;
            startTime = System.currentTimeMillis() + activationDelay;
            stopTime = Long.MAX_VALUE;
            target.postDelayed(this, activationDelay);
        }
        return false;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        boolean x = dirX != 0 && canTargetScrollHorizontally(dirX);
        boolean y = dirY != 0 && canTargetScrollVertically(dirY);
        if (now >= stopTime || !(x || y)) {
            running = false;
            return;
        }
        float ramp = rampUp > 0 ? Math.min(1f, (now - startTime) / (float) rampUp) : 1f;
        float pxPerFrame = target.getResources().getDisplayMetrics().density * FRAME_MS / 1000f * ramp;
        scrollTargetBy(x ? (int) (dirX * maxVelocityX * pxPerFrame) : 0, y ? (int) (dirY * maxVelocityY * pxPerFrame) : 0);
        target.postDelayed(this, FRAME_MS);
    }

    /** -1 near the start edge, 1 near the end edge (a fifth of the size), else 0. */
    private int edgeDirection(float pos, int size) {
        float edge = size / 5f;
        if (pos < edge && (edgeType == 1 || pos >= 0)) {
            return -1;
        }
        if (pos > size - edge && (edgeType == 1 || pos <= size)) {
            return 1;
        }
        return 0;
    }

    private static final int FRAME_MS = 16;
    private final View target;
    private int activationDelay;
    private int edgeType;
    private boolean enabled;
    private float maxVelocityX;
    private float maxVelocityY;
    private int rampUp;
    private int rampDown;
    private int dirX;
    private int dirY;
    private boolean running;
    private long startTime;
    private long stopTime;
}
