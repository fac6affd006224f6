/*
 * Clock and weather view that inflates its own layout, draws the time as four digit images with
 * date and weekday text, and shows weather passed to updateWeather. Time updates arrive through a
 * broadcast receiver registered for clock ticks, time and zone changes and a custom weather
 * action, and through a runnable posted to the main-thread handler; a Timer task also runs every
 * second. updateClock starts a weather fetch for the saved location during odd hours, and
 * updatingWeather stops repeat fetches until an even hour clears it. Detaching unregisters the
 * receiver and cancels the timer, and attaching restores both.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherManager;
import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherResources;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class DigitalClockWidget extends RelativeLayout {
    private static final String TAG = DigitalClockWidget.class.getSimpleName();
    /**
     * Built once in the static block and shared by every instance when it registers its receiver.
     */
    private static final IntentFilter timeFilter;
    private Calendar calendar;
    SharedPreferences weatherPrefs;
    private TextView cityText;
    private TextView weatherText;

    private TextView temperatureText;
    private ImageView weatherIcon;
    private ImageView defaultWeatherIcon;
    private ImageView timeDigit0;
    private ImageView timeDigit1;
    private ImageView timeDigit2;
    private ImageView timeDigit3;
    private TextView dateText;
    private TextView weekText;
    private View weatherLayout;
    private View weatherContainer;
    /**
     * Set when a fetch starts; updateClock clears it only when the hour is even.
     */
    private boolean updatingWeather = false;
    private View locationView;
    /**
     * A cancelled Timer cannot be scheduled again, so detach sets this to null and
     * onAttachedToWindow builds a fresh one.
     */
    Timer timer = new Timer();
    private TimerTask refreshTask;
    private Handler handler = new Handler();
    /**
     * The timeDigit fields are still null here, so the array starts with four nulls until
     * initViews fills slots 0 to 3 by index.
     */
    private ImageView[] timeDigits = new ImageView[]{this.timeDigit0, this.timeDigit1, this.timeDigit2, this.timeDigit3};
    /**
     * Indexed by digit value, so digitResIds[7] is the image for the digit 7.
     */
    private int[] digitResIds = new int[]{R.drawable.weather_clock_number_0, R.drawable.weather_clock_number_1, R.drawable.weather_clock_number_2, R.drawable.weather_clock_number_3, R.drawable.weather_clock_number_4, R.drawable.weather_clock_number_5, R.drawable.weather_clock_number_6, R.drawable.weather_clock_number_7, R.drawable.weather_clock_number_8, R.drawable.weather_clock_number_9};
    /**
     * Null only while the view is detached, which tells onAttachedToWindow to register a new
     * receiver.
     */
    private BroadcastReceiver timeReceiver = new TimeChangeReceiver(this);

    public DigitalClockWidget(Context context) {
        this(context, null);
    }

    public DigitalClockWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClockWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The one- and two-argument constructors chain here, so initViews runs for every way the
        // view is built.
        this.initViews();
    }

    private void initViews() {
        // Inflation must come first, because every findViewById below looks up a child of the
        // inflated layout.
        LayoutInflater.from(this.getContext()).inflate(R.layout.foto_clock_widget, this, true);
        this.calendar = Calendar.getInstance();
        this.timeDigits[0] = (ImageView)this.findViewById(R.id.foto_time_number0);
        this.timeDigits[1] = (ImageView)this.findViewById(R.id.foto_time_number1);
        this.timeDigits[2] = (ImageView)this.findViewById(R.id.foto_time_number2);
        this.timeDigits[3] = (ImageView)this.findViewById(R.id.foto_time_number3);
        this.cityText = (TextView)this.findViewById(R.id.widget_weather_city);
        this.dateText = (TextView)this.findViewById(R.id.foto_time_date);
        this.weekText = (TextView)this.findViewById(R.id.foto_time_week);
        this.weatherText = (TextView)this.findViewById(R.id.widget_weather);
        this.temperatureText = (TextView)this.findViewById(R.id.widget_weather_clock_temperature);
        this.weatherIcon = (ImageView)this.findViewById(R.id.widget_weather_clock_weather_icon);
        this.defaultWeatherIcon = (ImageView)this.findViewById(R.id.widget_weather_clock_weather_default);
        this.weatherLayout = this.findViewById(R.id.widget_weather_layout);
        // The "location" key in these preferences is what updateClock passes to the weather fetch.
        this.weatherPrefs = this.getContext().getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        this.weatherContainer = this.findViewById(R.id.foto_widget_weather);
        this.weatherContainer.setOnClickListener(new WeatherDetailClickListener(this));
        // Registered here and again in onAttachedToWindow after a detach unregistered it.
        this.getContext().registerReceiver(this.timeReceiver, timeFilter);
        this.scheduleRefresh();
        this.locationView = this.findViewById(R.id.clock_time_location);
        this.locationView.setOnClickListener(new EmptyClickListener(this));
        this.refreshTask = new WeatherUpdateTask(this);
        // First run after one second, then once every second until the timer is cancelled.
        this.timer.schedule(this.refreshTask, 1000L, 1000L);
    }

    /**
     * Swaps the default weather icon for the full weather layout, then maps the weather code to an
     * icon and a description through WeatherResources.
     */
    final void updateWeather(String weatherCode, String temperature, String location, String tempMin, String tempMax) {
        this.defaultWeatherIcon.setVisibility(View.GONE);
        this.weatherLayout.setVisibility(View.VISIBLE);
        int weatherIconResId = WeatherResources.getIconResId(weatherCode, this.getContext());
        this.weatherIcon.setImageResource(weatherIconResId);
        this.cityText.setText(location);
        this.weatherText.setText(WeatherResources.getDescription(weatherCode, this.getContext()));
        // Shows as "18°/25°C" for tempMin 18 and tempMax 25.
        this.temperatureText.setText(tempMin + "°/" + tempMax + "°C");
    }

    final void scheduleRefresh() {
        ClockRefreshRunnable runnable = new ClockRefreshRunnable(this);
        handler.post(runnable);
    }

    final void updateClock() {
        // The time zone is reset on every call, so a zone change takes effect on the next update.
        this.calendar.setTimeZone(TimeZone.getDefault());
        this.calendar.setTimeInMillis(System.currentTimeMillis());
        String date = (new SimpleDateFormat("yyyy-MM-dd")).format(this.calendar.getTime());
        this.dateText.setText(date);
        // The pattern gives four characters in 24-hour form.
        CharSequence timeString = DateFormat.format("HHmm", this.calendar);

        // For example, 09:45 gives "0945", which draws the digit images 0, 9, 4 and 5.
        for(int i = 0; i < 4; ++i) {
            int digit = timeString.charAt(i) - '0';
            // The modulo keeps the index within the ten entries of digitResIds.
            this.timeDigits[i].setImageResource(this.digitResIds[digit % 10]);
        }

        CharSequence week = DateFormat.format("EEEE", this.calendar);
        this.weekText.setText(week);
        int currentHour = this.calendar.get(Calendar.HOUR_OF_DAY);
        // Odd hours are 1, 3, up to 23: at 13:xx a fetch starts unless one already has; at 14:xx
        // the flag clears, so 15:xx can fetch again.
        if(currentHour % 2 != 0 && !this.updatingWeather) {
            String location = this.weatherPrefs.getString("location", "");
            // A missing key reads as "", and only a location longer than one character with a
            // network available triggers a fetch; otherwise the next call tries again.
            if(location.length() > 1 && NetworkUtils.isNetworkAvailable(this.getContext())) {
                this.updatingWeather = true;
                Log.i(TAG, "update weather " + (new SimpleDateFormat("HHmm")).format(this.calendar.getTime()));
                WeatherManager.getInstance().fetchByQuery(location, new WeatherResponseHandler(this));
            }
        } else if(currentHour % 2 != 1) {
            this.updatingWeather = false;
        }

    }

    /**
     * On the first attach, both checks find the receiver and timer already set up by initViews and
     * do nothing.
     */
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // What a detach stopped starts again, and the time and weather missed meanwhile show.
        if(this.timeReceiver == null) {
            this.timeReceiver = new TimeChangeReceiver(this);
            this.getContext().registerReceiver(this.timeReceiver, timeFilter);
            this.scheduleRefresh();
        }
        if(this.timer == null) {
            this.timer = new Timer();
            this.refreshTask = new WeatherUpdateTask(this);
            this.timer.schedule(this.refreshTask, 1000L, 1000L);
        }
    }

    /**
     * The null assignments below are the signals onAttachedToWindow uses to rebuild what was
     * stopped here.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(this.timeReceiver != null) {
            this.getContext().unregisterReceiver(this.timeReceiver);
            this.timeReceiver = null;
        }
        if(this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }

    }

    static {
        (timeFilter = new IntentFilter()).addAction(Intent.ACTION_TIME_TICK);
        // Besides the per-minute tick added above, the receiver also hears manual time and zone
        // changes and the app's own weather broadcast.
        timeFilter.addAction(Intent.ACTION_TIME_CHANGED);
        timeFilter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        timeFilter.addAction("com.pribetix.solo.hola.cm.update.weather");
    }
}
