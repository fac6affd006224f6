/*
 * Draws a three-by-three pattern grid and handles touch input to either set a new pattern or check
 * an entered one against the one saved in SharedPreferences. initPattern runs lazily from onDraw
 * once the view has a size, reading the saved flag and pattern, building paints and placing the
 * nine numbered dots. onTouchEvent collects hit dots into path, filling in a skipped middle dot,
 * and on release turns the path into a string of dot numbers to compare, changing state and dot
 * colors. drawDots then paints dots, lines and a prompt chosen by state. A first pattern is kept
 * in memory and only saved when it is drawn again and matches, after which the
 * PasswordStateCallback is told.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {
    private float touchX;
    private float touchY;
    private Paint linePaint;
    private Paint fillPaint;
    private Paint haloPaint;
    private Paint textPaint;
    private Paint hintPaint;
    /**
     * Grid of dots indexed [row][column], numbered 1 to 9 row by row in initPattern.
     */
    private PatternPoint[][] dots;
    /**
     * Dots touched in the current gesture, in the order they were reached.
     */
    private List path;
    private boolean initialized;
    /**
     * Set once a gesture with at least one dot has ended; it stops the line to the finger and the
     * redraws from touch handling until initPattern clears it.
     */
    private boolean finished;
    /**
     * View width captured at initialization; the grid, hit radius and text positions are all sized
     * from it.
     */
    private int side;
    private int height;
    private PasswordMode state;
    private PatternPoint currentDot;
    private SharedPreferences prefs;
    private String password="";
    private Boolean enabled;
    /**
     * 1 once a pattern exists, saved or just drawn for the first time; only then do the attempt
     * limit and the saving branch apply.
     */
    private int pwdEnabled=0;
    /**
     * Wrong attempts; initPattern does not reset it, so the count lasts across grid rebuilds.
     */
    private int errorCount = 0;
    private PasswordStateCallback listener;
    private boolean hasPassword;
    /**
     * Last view that ran initPattern, cleared when that same view is detached.
     */
    private static PatternLockView instance = null;

    Handler handler;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // returns the dot lying halfway between two dots, if there is one
    public PatternPoint findMidpointDot(PatternPoint a , PatternPoint b){
        // Handles three cases in turn (same row, same column, neither), each scanning all nine
        // dots for one halfway from a toward b. With the layout of initPattern at width 800 and
        // height 1200, dot 1 at (200,400) and dot 3 at (600,400) share a row, and dot 2 at
        // (400,400) gives (400-200)/(600-200) = 0.5. Adjacent dots or a null argument give null.
        if (a!=null&&b!=null){
            if (b.y==a.y){
                for (int r=0;r<dots.length;r++){
                    for (int c=0;c<dots[r].length;c++){
                        PatternPoint current=dots[r][c];
                        if (current.y==a.y&&current!=a&&current!=b){
                            if ((current.x-a.x)/(b.x-a.x)==0.5){
                                return current;
                            }
                        }
                    }
                }
            }
            if (b.x==a.x){
                for (int r=0;r<dots.length;r++){
                    for (int c=0;c<dots[r].length;c++){
                        PatternPoint current=dots[r][c];
                        if (current.x==a.x){
                            if ((current.y-a.y)/(b.y-a.y)==0.5){
                                return current;
                            }
                        }
                    }
                }
            }
            // For a diagonal such as dot 1 at (200,400) to dot 9 at (600,800), dot 5 at (400,600)
            // lies 283 along a 566 span, a ratio of 0.5; only dots sharing neither row nor column
            // with a are tested.
            if (b.x!=a.x&&b.y!=a.y){
                for (int r=0;r<dots.length;r++){
                    for (int c=0;c<dots[r].length;c++){
                        PatternPoint current=dots[r][c];
                        if (current.x!=a.x&&current.y!=a.y){
                            if (distanceBetween(a,current).doubleValue()/distanceBetween(a,b).doubleValue()==0.5){
                                return current;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    public void initPattern(){
        prefs = getContext().getSharedPreferences(AppData.getPrefsName(), Context.MODE_PRIVATE);
        dots = new PatternPoint[3][3];
        path = new ArrayList();
        currentDot = null;
        finished =false;
        enabled = false;
        // No saved pattern and none drawn in this session: ask for one. If a pattern was drawn but
        // not yet saved, neither branch runs and state keeps its value, which is how FIRSTSETPWD
        // survives the rebuild after the first drawing.
        if (!prefs.getBoolean("private_app_patternlock", false)&&pwdEnabled==0){
            hasPassword=false;
            state = PasswordMode.NOPWD;
        }else if (prefs.getBoolean("private_app_patternlock", false)){

            // The saved pattern is the string of dot numbers built in onTouchEvent.
            password=prefs.getString("private_app_patternpassword", "");
            hasPassword = true;
            state = PasswordMode.ENTERPWD;
            pwdEnabled=1;

        }

        // Used by onDraw to post a PatternLockRunnable 500 ms after a wrong pattern.
        handler = new PatternLockHandler(this);

        fillPaint = new Paint();
        haloPaint = new Paint();
        haloPaint.setColor(getResources().getColor(R.color.patternlock_white));
        haloPaint.setAlpha(0x50);

        textPaint=new Paint();
        linePaint = new Paint();
        hintPaint = new Paint();

        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(R.color.folder_item_color));
        textPaint.setTextSize(38);

        linePaint.setColor(getResources().getColor(R.color.folder_item_color));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(6f);

        hintPaint.setColor(Color.BLACK);
        hintPaint.setTextSize(30);


        // Read here rather than in a constructor because the size is only known after layout,
        // which is why onDraw triggers this method.
        final int w = getWidth();
        final int h = getHeight();
        side = w;
        height = h;
        // Centers a square of side w vertically and puts columns at a quarter, half and three
        // quarters of the width: with w=800 and h=1200 both offsets are 200, giving columns at x
        // 200, 400, 600 and rows at y 400, 600, 800.
        int topOffset =(h-w)/2;
        int leftOffset  = w/4;

        dots[0][0] = new PatternPoint(this,leftOffset,topOffset + w/4);
        dots[0][1] = new PatternPoint(this,leftOffset + w/4,topOffset + w/4);
        dots[0][2] = new PatternPoint(this,leftOffset + w/2,topOffset + w/4);
        dots[1][0] = new PatternPoint(this,leftOffset,topOffset + w/2);
        dots[1][1] = new PatternPoint(this,leftOffset + w/4,topOffset + w/2);
        dots[1][2] = new PatternPoint(this,leftOffset + w/2,topOffset + w/2);
        dots[2][0] = new PatternPoint(this,leftOffset,topOffset + 3*w/4);
        dots[2][1] = new PatternPoint(this,leftOffset + w/4,topOffset + 3*w/4);
        dots[2][2] = new PatternPoint(this,leftOffset + w/2,topOffset + 3*w/4);

        // Numbers run row by row, so the top row is 1, 2, 3 and the center is 5; these digits form
        // the pattern string.
        int count = 0;
        for (int r=0;r<dots.length;r++){
            for (int c=0;c<dots[r].length;c++){
                ++count;
                dots[r][c].number=count;

            }
        }

        initialized = true;
        // Makes this view reachable through getPatternLockInstance.
        instance = this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (instance == this) {
            instance = null;
        }
    }

    public static PatternLockView getPatternLockInstance() {
        return instance;
    }
    /**
     * Forces initPattern on the next draw, which clears path, dot states and finished while
     * keeping password, hasPassword, pwdEnabled and errorCount.
     */
    public void resetInitialized(){
        initialized = false;
        this.invalidate();

    }

    public void drawPath(Canvas canvas){
        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(6f);
        p.setColor(getResources().getColor(R.color.white_color));
        p.setAlpha(0x3c);
        // Segments join consecutive dots in path; after a wrong pattern they are drawn in faint
        // white instead of the line color.
        if(path.size()>=2){
            for (int i=0;i<path.size()-1;i++){
                if(this.state==PasswordMode.ERRORPWD){
                    canvas.drawLine(((PatternPoint)path.get(i)).x,((PatternPoint)path.get(i)).y,((PatternPoint)path.get(i+1)).x,((PatternPoint)path.get(i+1)).y,p);
                }else{
                    canvas.drawLine(((PatternPoint)path.get(i)).x,((PatternPoint)path.get(i)).y,((PatternPoint)path.get(i+1)).x,((PatternPoint)path.get(i+1)).y,linePaint);
                }

            }
        }
        // While the gesture is live, a rubber-band line runs from the last dot to the finger; with
        // no dots there is no start point, so nothing is drawn.
        if(finished==false&&path.size()<=9){
            if( path.size()==0){

            }else {
                canvas.drawLine(currentDot.x,currentDot.y,touchX,touchY,linePaint);
            }
        }
    }
    public void drawDots(Canvas canvas){
        // Same offsets as in initPattern, so the prompt text sits on the top edge of the grid
        // square.
        int top = (height-side)/2;
        int left = side/4;

        if(currentDot != null){
            drawPath(canvas);
        }
        for (int r=0;r<dots.length;r++){
            for (int c=0;c<dots[r].length;c++){
                PatternPoint dot = dots[r][c];

                // Each dot is a radius-10 filled circle with a radius-17 translucent halo; pressed
                // and untouched dots are white, wrong ones red with a red halo, right ones green.
                if(dot.state==PatternCellState.EPRESSSTATE){
                    fillPaint.setColor(getResources().getColor(R.color.patternlock_white));
                    canvas.drawCircle(dot.x,dot.y,10,fillPaint);
                    canvas.drawCircle(dot.x,dot.y,17,haloPaint);
                }else if(dot.state==PatternCellState.EERRORSTATE){
                    fillPaint.setColor(getResources().getColor(R.color.patternlock_red));
                    Paint haloPaints= new Paint();
                    haloPaints.setColor(getResources().getColor(R.color.patternlock_red));
                    haloPaints.setAlpha(0x50);
                    canvas.drawCircle(dot.x,dot.y,10,fillPaint);
                    canvas.drawCircle(dot.x,dot.y,17,haloPaints);
                }else if(dot.state==PatternCellState.ERIGHTSTATE){
                    fillPaint.setColor(getResources().getColor(R.color.patternlock_green));
                    canvas.drawCircle(dot.x,dot.y,10,fillPaint);
                    canvas.drawCircle(dot.x,dot.y,17,haloPaint);
                } else {
                    fillPaint.setColor(getResources().getColor(R.color.patternlock_white));
                    canvas.drawCircle(dot.x,dot.y,10,fillPaint);
                    canvas.drawCircle(dot.x,dot.y,17,haloPaint);
                }
            }
        }
        // The cancel label sits four fifths across and eleven twelfths down.
        canvas.drawText(getResources().getString(R.string.btncancel),side*4/5,height*11/12,textPaint);
        switch (this.state){
            case NOPWD:
                float tWidth = textPaint.measureText(getResources().getString(R.string.please_setpwd));
                // Centers the text: half the width minus half the measured text width.
                float textLeft = side/2-tWidth/2;
                canvas.drawText(getResources().getString(R.string.please_setpwd),textLeft,(top),textPaint);
                break;
            case FIRSTSETPWD:
                float tWidth1 = textPaint.measureText(getResources().getString(R.string.lockpiconce));
                float textLeft1 = side/2-tWidth1/2;
                canvas.drawText(getResources().getString(R.string.lockpiconce),textLeft1,(top),textPaint);
                break;
            case ENTERPWD:
                float tWidth2 = textPaint.measureText(getResources().getString(R.string.please_enterpwd));
                float textLeft2 = side/2-tWidth2/2;
                canvas.drawText(getResources().getString(R.string.please_enterpwd),textLeft2,(top),textPaint);
                break;
            case RIGHTPWD:
                float tWidth3 = textPaint.measureText(getResources().getString(R.string.rightpwd));
                float textLeft3 = side/2-tWidth3/2;
                canvas.drawText(getResources().getString(R.string.rightpwd),textLeft3,(top),textPaint);
                break;
            case ERRORPWD:
                // Shows the attempts left as 3 minus errorCount, so after the first wrong pattern
                // it reads 2.
                if(pwdEnabled==1&&errorCount<3){
                    float tWidth4 = textPaint.measureText(getResources().getString(R.string.errorpwdtry)+(3-errorCount)+getResources().getString(R.string.times));
                    float textLeft4 = side/2-tWidth4/2;
                    canvas.drawText(getResources().getString(R.string.errorpwdtry)+(3-errorCount)+getResources().getString(R.string.times),textLeft4,(top),textPaint);
                }else if(pwdEnabled==1&&errorCount==3){
                    float tWidth4 = textPaint.measureText(getResources().getString(R.string.overerrorcount));
                    float textLeft4 = side/2-tWidth4/2;
                    canvas.drawText(getResources().getString(R.string.overerrorcount),textLeft4,(top),textPaint);
                    Runtime runtime = Runtime.getRuntime() ;
                    try {
                        runtime.exec( "input keyevent " + KeyEvent.KEYCODE_BACK);
                    } catch (Exception e) {
                    }
                }else {
                    // Before any pattern exists (pwdEnabled 0), a too-short pattern gives the
                    // plain error text.
                    float tWidth4 = textPaint.measureText(getResources().getString(R.string.errorpwd));
                    float textLeft4 = side/2-tWidth4/2;
                    canvas.drawText(getResources().getString(R.string.errorpwd),textLeft4,(top),textPaint);
                }

                break;
        }
    }
    private PatternPoint hitDot(){
        for (int r=0;r<dots.length;r++){
            for (int c=0;c<dots[r].length;c++){
                PatternPoint dot = dots[r][c];
                // Returns the first dot whose center is closer than a twelfth of the width to the
                // finger; with width 800 that is 66 pixels after integer division. Dots are a
                // quarter of the width apart, so at most one can match.
                if(isWithinRadius(dot.x,dot.y,side/12,touchX,touchY)){
                    return dot;
                }
            }
        }
        return null;
    }
    public boolean isWithinRadius(float centerX,float centerY,float radius,float x,float y){
        // Strict comparison, so a touch exactly on the radius is a miss.
        if (Math.sqrt((x-centerX)*(x-centerX)+(y-centerY)*(y-centerY))<radius){
            return true;
        }else {
            return false;
        }
    }

    public boolean matchesPassword(String arg){
        if(password.equals(arg)){
            return true;
        }else {
            return false;
        }
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // Initialization waits for the first draw so that getWidth and getHeight are already set.
        if (!initialized){
            initPattern();
        }
        drawDots(canvas);
        // Checked after drawing so the red or final state is shown first; a wrong pattern then
        // posts a PatternLockRunnable after 500 ms, and FIRSTSETPWD requests a rebuild.
        if(finished){
            switch (state){

                case ERRORPWD:
                    handler.postDelayed(new PatternLockRunnable(this),500);
                    break;
                case FIRSTSETPWD:
                    resetInitialized();

                    break;
            }

        }

    }

    public Double distanceBetween(PatternPoint a,PatternPoint b){
        return Math.sqrt((b.y-a.y)*(b.y-a.y)+(b.x-a.x)*(b.x-a.x));
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        touchX = event.getX();
        touchY = event.getY();
        // Once the three allowed attempts are used up, further touches are ignored.
        if (pwdEnabled==1&&errorCount>=3){
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PatternPoint hit = hitDot();
                if (hit != null) {
                    hit.state = PatternCellState.EPRESSSTATE;
                    currentDot = hit;
                    path.add(currentDot);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                final PatternPoint hitA = hitDot();
                {
                    // Any move sets the prompt back to entering a pattern, replacing an error or
                    // first-set message once a new gesture moves.
                    state = PasswordMode.ENTERPWD;
                    // Null and already-used dots are skipped, and so is an already-used middle dot,
                    // so each dot appears once in the path and it never exceeds the grid size.
                    if (path.size()<=9&&!path.contains(hitA)&&hitA!=null) {
                        // When the finger jumps over a dot, as from 1 to 3, the skipped dot 2 is
                        // added before the target so the path reads 1, 2, 3.
                        PatternPoint current = findMidpointDot(currentDot, hitA);
                        if (current!=null&&!path.contains(current)) {
                            current.state=PatternCellState.EPRESSSTATE;
                            hitA.state=PatternCellState.EPRESSSTATE;
                            currentDot=hitA;
                            path.add(current);
                            path.add(currentDot);

                        }
                        else {
                            hitA.state = PatternCellState.EPRESSSTATE;
                            currentDot = hitA;
                            path.add(currentDot);
                        }
                    }
                }
                if(finished==false){
                    this.invalidate();
                }

                return true;
            case MotionEvent.ACTION_UP:
                // One to three dots is too short: it counts as a wrong attempt and marks the dots
                // red, whether or not a pattern exists yet.
                if (path.size()<4&&path.size()>0){
                    state = PasswordMode.ERRORPWD;
                    for (int i=0;i<path.size();i++){
                        ((PatternPoint)path.get(i)).state=PatternCellState.EERRORSTATE;
                    }
                    errorCount++;

                }
                if (path.size()>=4) {
                    // Concatenates dot numbers, so the path 1, 2, 3, 6 becomes "1236".
                    String pwd = "";
                    for (int i = 0; i < path.size(); i++) {
                        pwd += ((PatternPoint) path.get(i)).number;

                    }
                    // The reversed string is also accepted, so "6321" matches a stored "1236".
                    if (this.matchesPassword(pwd)==false&&this.matchesPassword(new StringBuffer(pwd).reverse().toString())==false){
                        // First pattern: keep it only in memory and rebuild the grid; break leaves
                        // the switch before finished is set, and initPattern keeps state at
                        // FIRSTSETPWD so the next pattern is the confirmation.
                        if(hasPassword==false){
                            hasPassword=true;
                            state = PasswordMode.FIRSTSETPWD;
                            pwdEnabled=1;
                            password=pwd;
                            resetInitialized();
                            break;
                        }else {
                            state = PasswordMode.ERRORPWD;
                            errorCount++;
                            for (int i=0;i<path.size();i++){
                                ((PatternPoint)path.get(i)).state=PatternCellState.EERRORSTATE;
                            }
                        }
                    }else {
                        // A match only counts when pwdEnabled is 1; the pattern, its flag and the
                        // lock type are then saved and the callback told, but only when a listener
                        // is set.
                        switch (pwdEnabled){
                            case 1:
                                state = PasswordMode.RIGHTPWD;
                                for (int i=0;i<path.size();i++){
                                    ((PatternPoint)path.get(i)).state=PatternCellState.ERIGHTSTATE;
                                }
                                if(listener!=null){
                                    prefs.edit().putString("private_app_patternpassword", password).apply();
                                    prefs.edit().putBoolean("private_app_patternlock",true).apply();
                                    prefs.edit().putString("private_app_lockmodel","PATTERNLOCK").apply();
                                    listener.onConfirm();
                                }
                                break;
                        }
                    }
                }
                if (this.finished==false){
                    this.invalidate();
                }
                // An empty path, such as a touch outside every dot, does not end the gesture.
                if (path.size()>0){
                    finished = true;
                }
                break;
        }
        return  true;
    }

    public void setListener(PasswordStateCallback listener) {
        this.listener = listener;
    }
}
