package com.pribetix.solo.hola.cm.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowToast;

/** J20: the memory clear widget shows the used share and frees memory on a tap. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryClearWidgetTest.FreeingActivityManager.class)
public class MemoryClearWidgetTest {
    static final long MB = 1048576L;

    /** The host's activity manager, where killing a process frees the memory the test names. */
    @Implements(ActivityManager.class)
    public static class FreeingActivityManager extends ShadowActivityManager {
        static final List<String> killed = new ArrayList<>();
        static long availAfterKill;

        @Implementation
        protected void killBackgroundProcesses(String packageName) {
            killed.add(packageName);
            setAvailable(this, availAfterKill);
        }
    }

    long totalMb;
    ActivityManager am;
    Activity activity;

    @Before
    public void setUp() throws Exception {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            totalMb = Long.parseLong(reader.readLine().split("\\s+")[1]) / 1024; // the host's memory, as the widget reads it
        }
        FreeingActivityManager.killed.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        setAvailable(shadowOf(am), totalMb * 491 / 1000 * MB); // 50.9 % used
        shadowOf(am).setProcesses(Arrays.asList(process("com.example.music", 400), process("com.example.dialer", 100)));
    }

    @Test
    public void tapKillsBackgroundAppsAnimatesToNewLevelAndToastsFreedAmount() throws Exception {
        FreeingActivityManager.availAfterKill = totalMb * 741 / 1000 * MB; // 25.9 % used
        final MemoryClearWidget widget = show();
        assertEquals("50%", DigitalClockWidgetTest.text(widget, R.id.current_used));
        assertEquals(R.drawable.task_killer_mid_clip, DigitalClockWidgetTest.imageRes(widget, R.id.image_back));

        widget.performClick();
        widget.performClick(); // during the animation: nothing
        assertEquals(Collections.singletonList("com.example.music"), FreeingActivityManager.killed);
        animate();

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.memory_release), DigitalClockWidgetTest.text(toast, R.id.memory_show_info_tv));
        assertEquals((totalMb * 741 / 1000 - totalMb * 491 / 1000) + "M", DigitalClockWidgetTest.text(toast, R.id.memory_save_num_tv));
        assertEquals(View.VISIBLE, toast.findViewById(R.id.memory_clear_ll).getVisibility());
        assertEquals("25%", DigitalClockWidgetTest.text(widget, R.id.current_used));
        assertEquals(R.drawable.task_killer_low_clip, DigitalClockWidgetTest.imageRes(widget, R.id.image_back));
        // the water is a chord of the laid-out circle: at 25 % it is 0.87 of the full width
        assertEquals(0.87f, ((ImageView) widget.findViewById(R.id.image_waterlevel)).getScaleX(), 0.02f);
    }

    @Test
    public void tapFreeingNothingToastsBest() throws Exception {
        FreeingActivityManager.availAfterKill = totalMb * 491 / 1000 * MB;
        MemoryClearWidget widget = show();
        widget.performClick();
        animate();

        View toast = ShadowToast.getLatestToast().getView();
        assertEquals(activity.getString(R.string.memory_optimization_best), DigitalClockWidgetTest.text(toast, R.id.memory_warn_tv));
        assertEquals(View.VISIBLE, toast.findViewById(R.id.memory_warn_rl).getVisibility());
        assertEquals("50%", DigitalClockWidgetTest.text(widget, R.id.current_used));
    }

    @Test
    public void widgetPutBackShowsCurrentUseAndIsReleasedOnceGone() throws Exception {
        WeakReference<MemoryClearWidget> widget = new WeakReference<>(show());
        activity.setContentView(new View(activity)); // off the window, as when the screen is built again
        setAvailable(shadowOf(am), totalMb * 741 / 1000 * MB); // 25.9 % used
        activity.setContentView(widget.get());
        assertTrue(TestApps.waitFor(() -> DigitalClockWidgetTest.text(widget.get(), R.id.current_used).equals("25%")));

        activity.setContentView(new View(activity));
        assertTrue(TestApps.waitFor(() -> { System.gc(); return widget.get() == null; }));
    }

    private MemoryClearWidget show() throws Exception {
        final MemoryClearWidget widget = new MemoryClearWidget(activity, null);
        activity.setContentView(widget);
        assertTrue(TestApps.waitFor(() -> DigitalClockWidgetTest.text(widget, R.id.current_used).endsWith("%")
                && widget.findViewById(R.id.image_waterlevel).getHeight() > 0));
        return widget;
    }

    /** Lets the animation run as on the phone, the main thread taking each step as it comes. */
    private static void animate() {
        long end = System.currentTimeMillis() + 30000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setAvailable(ShadowActivityManager shadow, long bytes) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.availMem = bytes;
        shadow.setMemoryInfo(info);
    }

    static ActivityManager.RunningAppProcessInfo process(String packageName, int importance) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(packageName, 1, new String[]{packageName});
        info.importance = importance;
        return info;
    }
}
