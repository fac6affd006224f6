/*
 * Launcher icon that toggles the camera flash as a torch when clicked. The Camera and its
 * parameters are static, so every instance shares one camera, while flashOff belongs to each
 * instance. A click flips flashOff, and updateFlashlightIcon both swaps the on or off drawable and
 * turns the torch on or off. Turning off releases the camera entirely, and construction and detach
 * also release it.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

public class FlashlightWidget extends BubbleTextView implements View.OnClickListener {
    private static boolean torchOn = false;
    private boolean flashOff = true;

    /**
     * Null means no camera is open; releaseCamera and openCamera keep it paired with cameraParams.
     */
    private static Camera camera;
    private static Camera.Parameters cameraParams;

    public FlashlightWidget(Context context) {
        this(context, null);
    }

    public FlashlightWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlashlightWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Logs an analytics event, then releases any camera another instance left open.
        logAndRelease();
    }

    /**
     * Does nothing when no camera is open; it also clears cameraParams, so turnOnTorch sees null
     * until the camera is opened again.
     */
    public static void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            cameraParams = null;
        }
    }

    private void logAndRelease() {
            com.flurry.android.FlurryAgent.logEvent("FlashlightWidget");
        releaseCamera();

    }

    /**
     * Opens the camera only when none is held. Any exception is dropped, which can leave camera
     * null, or camera set with cameraParams null if a later step threw.
     */
    private void openCamera() {
        try {
            if (camera == null) {
                camera = Camera.open();

                camera.startPreview();
                cameraParams = camera.getParameters();
            }
        } catch (Exception ex) {

        }

    }

    private void updateFlashlightIcon(boolean off) {
        DeviceProfile dp = AppData.getInstance().getDynamicGrid().getDeviceProfile();
        int iconRes;
        // A false off value means the torch should be on.
        if (!off) {
            iconRes = R.drawable.flashlight_on;
            turnOnTorch();
        } else {
            iconRes = R.drawable.flashlight_off;
            turnOffTorch();
        }
        Drawable icon = getContext().getResources().getDrawable(iconRes);
        // The bounds match the device profile's icon size, so the drawable matches the size of the
        // other launcher icons.
        icon.setBounds(0, 0, dp.iconSizePx, dp.iconSizePx);
        setCompoundDrawables(null, icon, null, null);
        setCompoundDrawablePadding(dp.iconDrawablePaddingPx);
    }

    private void turnOnTorch() {
        openCamera();
        try {

            // getSupportedFlashModes returns null on devices without a flash, so the torch is set
            // only where torch mode is listed.
            if (cameraParams != null && cameraParams.getSupportedFlashModes() != null && cameraParams.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(cameraParams);
                camera.setPreviewTexture(new SurfaceTexture(0));
                camera.startPreview();
            }
        } catch (Exception e) {

        }
    }

    private void turnOffTorch() {
        try {
            releaseCamera();
        } catch (Exception e) {

        }

    }

    @Override
    public void onClick(View v) {
        // flashOff starts true, so the first click sets it false and turns the torch on.
        flashOff = !flashOff;
        updateFlashlightIcon(flashOff);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releasing before the parent's detach keeps the flash from staying on after the view is
        // gone.
        FlashlightWidget.releaseCamera();
        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The click listener is attached once inflation finishes.
        setOnClickListener(this);
    }
}
