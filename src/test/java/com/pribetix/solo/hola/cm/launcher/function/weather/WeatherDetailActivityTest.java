/*
 * Drives WeatherDetailActivity under Robolectric from the server that setUp starts, across the
 * paths covered here: opening from the clock widget's weather area with weather already held,
 * opening bare so the screen finds its own city, searching and picking a city, and failing without
 * a network or a reachable server. The screen is always read through its window's decor view using
 * DigitalClockWidgetTest's text and imageRes helpers. Loads and searches finish off the test
 * thread, so results are awaited with TestApps.waitFor rather than read at once. The pick-a-city
 * test also leaves its mark on the static WeatherState fields and on the "weather_config"
 * preferences, which its own later clock check depends on.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.TestApps;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;
import com.pribetix.solo.hola.cm.launcher.widget.DigitalClockWidget;
import com.pribetix.solo.hola.cm.launcher.widget.DigitalClockWidgetTest;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;
import standin.WeatherStandIn;

/** J18: the weather detail screen, city search and picking a city. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.pribetix.solo.hola.cm.launcher.widget") // the clock widget reads the shadow clock
public class WeatherDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        // Done before every test, so each begins from a freshly started server; with no weather
        // held in advance, a bare WeatherDetailActivity has to fetch its city itself.
        TestApps.startStandInWithoutWeather();
    }

    @Test
    public void weatherAreaOfClockOpensDetailWithCachedWeather() throws Exception {
        Activity launcher = TestApps.startHome().get();
        // The widget comes back already holding weather, so the click below opens the detail
        // screen over that weather instead of a fresh lookup.
        DigitalClockWidget clock = DigitalClockWidgetTest.clockWithWeather(launcher);

        clock.findViewById(R.id.foto_widget_weather).performClick();
        // The click only records the intent; building the activity from it hands the screen
        // whatever extras the widget put there.
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), intent.getComponent().getClassName());
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();

        // New York from the stand-in: 21.7°C shows "22", 12.9 / 20.1 show "13°/20°C", wind 30° at 3.6 m/s, 64 %
        assertEquals("New York", text(detail, R.id.foto_weather_address));
        // This first slot carries the minus sign (see the Paris test), so a temperature above zero
        // hides it entirely instead of leaving a gap.
        assertEquals(View.GONE, detail.findViewById(R.id.iv_temperature00).getVisibility());
        // 21.7 rounds to 22: the tens digit 2 goes in slot 01 and the ones digit 2 in slot 02,
        // each drawn as a digit image.
        assertEquals(R.drawable.weather_icon_number_2, imageRes(detail, R.id.iv_temperature01));
        assertEquals(R.drawable.weather_icon_number_2, imageRes(detail, R.id.iv_temperature02));
        assertEquals("Rain", text(detail, R.id.text_weather));
        assertEquals(R.drawable.weather_icon_rain_3, imageRes(detail, R.id.weather_detail_image));
        // The low and high are rounded the same way as the current temperature: 12.9 becomes 13
        // and 20.1 becomes 20.
        assertEquals("13°/20°C", text(detail, R.id.weather_detail_tep));
        assertEquals("Northeast", text(detail, R.id.txt_weather_wind_level));
        // Unlike the temperatures, 3.6 m/s shows as 3, so the speed is cut to whole units rather
        // than rounded.
        assertEquals("3m/s", text(detail, R.id.weather_wind_speed));
        assertEquals("64%", text(detail, R.id.weather_humidity));
    }

    @Test
    public void locatedCityBelowZeroShowsNearestDegrees() {
        // Set before the activity is built so the city lookup it starts answers Paris instead of
        // New York.
        WeatherStandIn.located = "Paris"; // -12.2 °C, -15.6 / -8.3
        final WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        // The screen loads asynchronously; waiting on the address proves the Paris result has been
        // drawn before the digits are checked.
        assertTrue(TestApps.waitFor(() -> "Paris".equals(text(detail, R.id.foto_weather_address))));
        assertEquals(R.drawable.weather_icon_negative, imageRes(detail, R.id.iv_temperature00));
        assertEquals(R.drawable.weather_icon_number_1, imageRes(detail, R.id.iv_temperature01));
        assertEquals(R.drawable.weather_icon_number_2, imageRes(detail, R.id.iv_temperature02));
        // Rounding goes to the nearest degree on both sides of zero: -15.6 becomes -16 (away from
        // zero) and -8.3 becomes -8.
        assertEquals("-16°/-8°C", text(detail, R.id.weather_detail_tep));
    }

    @Test
    public void searchListsMatchesAndPickedCityIsKeptForLaterRefresh() throws Exception {
        final WeatherDetailActivity detail = openLoaded();
        // Switches the screen into search mode: the search panel shows, the weather panel goes,
        // and the address line turns into a prompt.
        detail.findViewById(R.id.foto_weather_select_city).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.foto_search_city_address).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.foto_show_weather_detail).getVisibility());
        assertEquals("Select city", text(detail, R.id.foto_weather_address));

        // "zzz" matches no city, which shows the no-city view and removes the list from layout.
        final ListView list = search(detail, "zzz");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.search_no_city).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        // The ListView returned for "zzz" is the same one refilled here, so its visibility
        // flipping back proves the screen toggles it per result.
        search(detail, "new");
        assertEquals(View.VISIBLE, list.getVisibility());
        // The no-city view goes INVISIBLE here, not GONE as the list did, so each state is checked
        // with its own constant.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.search_no_city).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        // Asks the adapter for row 2 directly, so the check does not depend on the list having
        // laid that row out.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("New Delhi, Delhi, India", ((TextView) row.findViewById(R.id.textViewAddress)).getText().toString());

        // Picking a row closes the screen at once; the weather for the pick then arrives in the
        // background, which is why the WeatherState checks wait.
        list.performItemClick(row, 2, 2);
        assertTrue(detail.isFinishing());
        assertTrue(TestApps.waitFor(() -> "New Delhi".equals(WeatherState.cityName)));
        assertEquals("01d", WeatherState.weatherCode);
        assertEquals("34", WeatherState.temperature);
        String location = detail.getSharedPreferences("weather_config", 0).getString("location", null);
        // The pick is stored as a lon/lat query string under "location", which is what the clock
        // later sends again.
        assertEquals("lon=77.21&lat=28.61", location);

        // the clock's refresh in an odd hour replays the kept query
        WeatherState.weatherInfo = null;
        // With every cached field cleared, the widget can show New Delhi only by fetching afresh
        // with the stored query.
        WeatherState.weatherCode = WeatherState.cityName = null;
        SystemClock.setCurrentTimeMillis(new GregorianCalendar(2026, Calendar.MARCH, 5, 15, 30).getTimeInMillis());
        // A plain Activity hosts the widget so nothing but the widget's own refresh can fetch
        // weather.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        final DigitalClockWidget clock = new DigitalClockWidget(home);
        home.setContentView(clock);
        assertTrue(TestApps.waitFor(() -> "New Delhi".equals(DigitalClockWidgetTest.text(clock, R.id.widget_weather_city))));
        assertEquals("New Delhi", WeatherState.weatherInfo.cityName);
        assertEquals("Clear", DigitalClockWidgetTest.text(clock, R.id.widget_weather));
    }

    @Test
    public void typingWithoutNetworkToastsAndShowsNoCity() throws Exception {
        WeatherDetailActivity detail = openLoaded();
        detail.findViewById(R.id.foto_weather_select_city).performClick();
        ConnectivityManager cm = (ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen treats the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);

        ((TextView) detail.findViewById(R.id.query_city_text)).setText("new");
        // Setting the text alone starts the search, so the toast comes straight from the typing,
        // with no search helper.
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.notification_network_set)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.search_no_city).getVisibility());
        // INVISIBLE is the bar's resting state, so no search spinner is left running.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.loading_bar).getVisibility());
    }

    @Test
    public void failedSearchEndsSpinnerAndShowsNoCity() throws Exception {
        WeatherDetailActivity detail = openLoaded();
        detail.findViewById(R.id.foto_weather_select_city).performClick();
        // Port 1 on the loopback address refuses connections, so the search fails at once instead
        // of timing out.
        System.setProperty("launcher.server", "http://127.0.0.1:1"); // nothing listens there
        try {
            ListView list = search(detail, "new");
            assertEquals(View.VISIBLE, detail.findViewById(R.id.search_no_city).getVisibility());
            assertEquals(View.GONE, list.getVisibility());
        } finally {
            // Runs whether or not the assertions pass, starting the server again for the tests
            // that follow.
            StandInServer.start();
        }
    }

    @Test
    public void openingWithoutNetworkAndNothingCachedCloses() {
        // Taken from the application because no activity exists yet; the screen has to find no
        // network while it is being set up.
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        // Setup alone ends the screen: with no network and no weather held it cannot show
        // anything.
        assertTrue(detail.isFinishing());
        assertTrue(ShadowToast.showedToast(detail.getString(R.string.notification_network_set)));
    }

    /** Opens the screen with nothing cached: it locates the caller by IP and loads that city's weather. */
    private static WeatherDetailActivity openLoaded() throws Exception {
        final WeatherDetailActivity detail = Robolectric.buildActivity(WeatherDetailActivity.class).setup().get();
        // New York is the city found when nothing else is set, so seeing it means the first load
        // is done and search mode can be entered.
        assertTrue(TestApps.waitFor(() -> "New York".equals(text(detail, R.id.foto_weather_address))));
        return detail;
    }

    private static ListView search(final WeatherDetailActivity detail, String typed) throws Exception {
        ((TextView) detail.findViewById(R.id.query_city_text)).setText(typed);
        // The clear button appears as soon as there is text, before the search result arrives.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.search_city_clear).getVisibility());
        // The bar is INVISIBLE again only when the search has ended, whether it found cities,
        // found none or failed.
        assertTrue(TestApps.waitFor(() -> detail.findViewById(R.id.loading_bar).getVisibility() == View.INVISIBLE));
        return (ListView) detail.findViewById(R.id.city_list);
    }

    private static String text(Activity activity, int id) {
        return DigitalClockWidgetTest.text(activity.getWindow().getDecorView(), id);
    }

    private static int imageRes(Activity activity, int id) {
        return DigitalClockWidgetTest.imageRes(activity.getWindow().getDecorView(), id);
    }
}
