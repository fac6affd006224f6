package com.pribetix.solo.hola.cm.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCamera;

/** J21: the flashlight widget toggles the host's torch. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FlashlightWidgetTest.TorchCamera.class)
public class FlashlightWidgetTest {

    /** The host's camera, with a torch among its flash modes. */
    @Implements(Camera.class)
    public static class TorchCamera extends ShadowCamera {
        static Camera opened;
        @RealObject
        Camera real;

        @Implementation
        protected Camera.Parameters getParameters() {
            Camera.Parameters parameters = super.getParameters();
            ((ShadowParameters) Shadow.extract(parameters)).setSupportedFlashModes(
                    Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
            opened = real;
            return parameters;
        }
    }

    @Before
    public void setUp() throws Exception {
        TorchCamera.opened = null;
    }

    @Test
    public void tapsSwitchTorchOnAndOff() throws Exception {
        Activity launcher = TestApps.startPhone().get();
        FlashlightWidget flashlight = DigitalClockWidgetTest.find(launcher.getWindow().getDecorView(), FlashlightWidget.class);

        flashlight.performClick();
        assertEquals(R.drawable.flashlight_on, shadowOf(flashlight.getCompoundDrawables()[1]).getCreatedFromResId());
        Camera camera = TorchCamera.opened;
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        assertTrue(shadowOf(camera).isPreviewing());

        flashlight.performClick();
        assertEquals(R.drawable.flashlight_off, shadowOf(flashlight.getCompoundDrawables()[1]).getCreatedFromResId());
        assertTrue(shadowOf(camera).isReleased());
    }
}
