package com.pribetix.solo.hola.cm.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.WeatherStandIn;

/** J17 (weather of the located city in the clock widget) and J19 (clock digits, date, weekday). */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pribetix.solo.hola.cm.launcher.widget") // the widget reads the shadow clock
public class DigitalClockWidgetTest {

    @Before
    public void setUp() throws Exception {
        TestApps.startStandInWithoutWeather();
    }

    @Test
    public void launcherStartShowsWeatherOfLocatedCityInClock() throws Exception {
        Activity launcher = TestApps.startHome().get();
        DigitalClockWidget clock = clockWithWeather(launcher);

        assertEquals("New York", WeatherState.cityName);
        assertEquals("10d", WeatherState.weatherCode);
        assertEquals("lon=-74.01&lat=40.71", launcher.getSharedPreferences("weather_config", 0).getString("location", null));
        assertEquals(View.GONE, clock.findViewById(R.id.widget_weather_clock_weather_default).getVisibility());
        assertEquals(R.drawable.weather_icon_rain_3, imageRes(clock, R.id.widget_weather_clock_weather_icon));
        assertEquals("Rain", text(clock, R.id.widget_weather));
        assertEquals("New York", text(clock, R.id.widget_weather_city));
        assertEquals("13°/20°C", text(clock, R.id.widget_weather_clock_temperature));
    }

    @Test
    public void locatedCityStaysWhenDefaultCityRepliesLastAndRoundsBelowZero() throws Exception {
        WeatherStandIn.located = "London"; // -3.6 °C, -7.4 / 1.8
        WeatherStandIn.heldBack = "New York"; // the default city's reply waits for London's
        Activity launcher = TestApps.startHome().get();
        DigitalClockWidget clock = clockWithWeather(launcher);
        Thread.sleep(500); // time for a reply that comes later to land
        TestApps.idle(500);

        assertEquals("London", text(clock, R.id.widget_weather_city));
        assertEquals("-7°/2°C", text(clock, R.id.widget_weather_clock_temperature));
        assertEquals("-4", WeatherState.temperature);
        assertEquals("lon=-0.13&lat=51.51", launcher.getSharedPreferences("weather_config", 0).getString("location", null));
    }

    @Test
    public void zoneChangeBroadcastShowsTimeOfNewZone() {
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        alarms.setTimeZone("UTC");
        Activity launcher = TestApps.startHome().get();
        DigitalClockWidget clock = find(launcher.getWindow().getDecorView(), DigitalClockWidget.class);

        // 22:15 UTC is 03:45 of the next day in Kolkata
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-03-05T22:15:00Z").toEpochMilli());
        alarms.setTimeZone("Asia/Kolkata");
        launcher.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("0345", digits(clock));
        assertEquals("2026-03-06", text(clock, R.id.foto_time_date));
    }

    @Test
    public void timeBroadcastUpdatesDigitsDateAndWeekday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DigitalClockWidget clock = new DigitalClockWidget(activity);
        activity.setContentView(clock);
        shadowOf(Looper.getMainLooper()).idle();

        // Thursday 5 March 2026, 14:07 (an even hour: no weather refresh)
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 7).getTimeInMillis());
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("1407", digits(clock));
        assertEquals("2026-03-05", text(clock, R.id.foto_time_date));
        assertEquals("Thursday", text(clock, R.id.foto_time_week));
        // no weather yet: the placeholder stays
        assertEquals(View.VISIBLE, clock.findViewById(R.id.widget_weather_clock_weather_default).getVisibility());
    }

    @Test
    public void clockPutBackKeepsTickingAndIsReleasedOnceGone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeakReference<DigitalClockWidget> clock = new WeakReference<>(new DigitalClockWidget(activity));
        activity.setContentView(clock.get());
        activity.setContentView(new View(activity)); // off the window, as when the screen is built again
        activity.setContentView(clock.get());
        shadowOf(Looper.getMainLooper()).idle();

        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.MARCH, 5, 14, 7).getTimeInMillis());
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1407", digits(clock.get()));

        activity.setContentView(new View(activity));
        assertTrue(TestApps.waitFor(() -> { System.gc(); return clock.get() == null; }));
    }

    /** The time the clock's digit images show, as HHmm. */
    private static String digits(View clock) {
        String time = "";
        for (int id : new int[] {R.id.foto_time_number0, R.id.foto_time_number1, R.id.foto_time_number2, R.id.foto_time_number3}) {
            String name = clock.getResources().getResourceEntryName(imageRes(clock, id));
            time += name.charAt(name.length() - 1);
        }
        return time;
    }

    /** The home screen's clock, once it shows the weather. */
    public static DigitalClockWidget clockWithWeather(Activity launcher) {
        final DigitalClockWidget clock = find(launcher.getWindow().getDecorView(), DigitalClockWidget.class);
        assertTrue(TestApps.waitFor(() -> clock.findViewById(R.id.widget_weather_layout).getVisibility() == View.VISIBLE));
        return clock;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static int imageRes(View root, int id) {
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
