/*
 * Shows the current weather and a city search screen. onCreate draws cached weather from
 * WeatherState and rebroadcasts it. Otherwise, with a network, it starts an IP lookup whose
 * callbacks fetch the weather and draw it; without a network it closes with a toast. Listener and
 * callback classes in this package reach directly into the package-private views and fields, such
 * as weatherService, prefs and the search widgets. Every weather result shown here goes through
 * showWeather, and parseCityList turns search replies into list rows.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;
import com.pribetix.solo.hola.cm.launcher.utils.WeatherState;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherDetailActivity extends Activity {
    private static final String TAG = WeatherDetailActivity.class.getSimpleName();
    /**
     * The "weather_config" preferences. It is set in onCreate, so the callbacks that write
     * "location" rely on onCreate having run.
     */
    SharedPreferences prefs;
    private final boolean enabled = false;
    /**
     * Shared manager instance taken at construction. The search, select and location callbacks all
     * issue their requests through it.
     */
    WeatherManager weatherService = WeatherManager.getInstance();
    private TextView weatherText;
    private ImageView weatherIcon;
    TextView addressText;
    private TextView temperatureText;
    private ImageView tensDigit;
    private ImageView onesDigit;
    private ImageView hundredsDigit;
    private TextView windSpeedText;
    private TextView humidityText;
    /**
     * WeatherClickListener switches between detailView and searchView when the user opens the city
     * search.
     */
    View detailView;
    View searchView;
    private View splitView;
    private ImageView backView;
    ImageView selectCityButton;
    EditText cityInput;
    ProgressBar loadingBar;
    TextView noCityText;
    ListView cityList;
    /**
     * Created in onCreate; the search updaters replace its data.
     */
    CityAdapter cityAdapter;
    ImageButton clearButton;
    private TextView windLevelText;
    /**
     * Digit drawables for 0-9, indexed by digit value.
     */
    private int[] digitIcons = new int[]{R.drawable.weather_icon_number_0, R.drawable.weather_icon_number_1, R.drawable.weather_icon_number_2,

            R.drawable.weather_icon_number_3, R.drawable.weather_icon_number_4,
            R.drawable.weather_icon_number_5,
            R.drawable.weather_icon_number_6,
            R.drawable.weather_icon_number_7,
            R.drawable.weather_icon_number_8,
            R.drawable.weather_icon_number_9
    };
    /**
     * One listener instance serves the back, select-city and clear buttons. It is built during
     * field initialization and attached in initViews.
     */
    private View.OnClickListener clickListener = new WeatherClickListener(this);


    /**
     * Must run after setContentView, since every lookup is by id in the loaded layout. showWeather
     * and the helper classes use the fields it fills.
     */
    private void initViews() {
        backView = (ImageView) findViewById(R.id.foto_weather_back);
        addressText = (TextView) findViewById(R.id.foto_weather_address);
        selectCityButton = (ImageView) findViewById(R.id.foto_weather_select_city);
        backView.setOnClickListener(clickListener);
        selectCityButton.setOnClickListener(clickListener);
        hundredsDigit = (ImageView) findViewById(R.id.iv_temperature00);
        tensDigit = (ImageView) findViewById(R.id.iv_temperature01);
        onesDigit = (ImageView) findViewById(R.id.iv_temperature02);
        weatherText = (TextView) findViewById(R.id.text_weather);
        weatherIcon = (ImageView) findViewById(R.id.weather_detail_image);
        temperatureText = (TextView) findViewById(R.id.weather_detail_tep);
        windLevelText = (TextView) findViewById(R.id.txt_weather_wind_level);
        windSpeedText = (TextView) findViewById(R.id.weather_wind_speed);
        humidityText = (TextView) findViewById(R.id.weather_humidity);
        detailView = findViewById(R.id.foto_show_weather_detail);
        searchView = findViewById(R.id.foto_search_city_address);
        clearButton = (ImageButton) findViewById(R.id.search_city_clear);
        loadingBar = (ProgressBar) findViewById(R.id.loading_bar);
        cityInput = (EditText) findViewById(R.id.query_city_text);
        noCityText = (TextView) findViewById(R.id.search_no_city);
        cityList = (ListView) findViewById(R.id.city_list);

        splitView = findViewById(R.id.foto_weather_split);
        clearButton.setOnClickListener(clickListener);
    }


    /**
     * Maps a bearing in degrees to one of eight compass labels, each covering 45 degrees centered
     * on its direction. For example, 100 falls in [67.5, 112.5) and gives east, and 350 passes the
     * first test and gives north. Values of 360 or more also pass the first test. Negative values
     * and NaN fail every range and reach the final branch, which also gives north.
     */
    public String getWindDirection(float windDirection, Context context) {

        if (windDirection >= 337.5 || (windDirection >= 0 && windDirection < 22.5)) {
            return context.getResources().getString(R.string.wind_direction_n);
        } else if (windDirection >= 22.5 && windDirection < 67.5) {
            return context.getResources().getString(R.string.wind_direction_n_e);
        } else if (windDirection >= 67.5 && windDirection < 112.5) {
            return context.getResources().getString(R.string.wind_direction_e);
        } else if (windDirection >= 112.5 && windDirection < 157.5) {
            return context.getResources().getString(R.string.wind_direction_s_e);
        } else if (windDirection >= 157.5 && windDirection < 202.5) {
            return context.getResources().getString(R.string.wind_direction_s);
        } else if (windDirection >= 202.5 && windDirection < 247.5) {
            return context.getResources().getString(R.string.wind_direction_s_w);
        } else if (windDirection >= 247.5 && windDirection < 292.5) {
            return context.getResources().getString(R.string.wind_direction_w);
        } else if (windDirection >= 292.5 && windDirection < 337.5) {
            return context.getResources().getString(R.string.wind_direction_n_w);
        } else {
            return context.getResources().getString(R.string.wind_direction_n);
        }
    }

    /**
     * Turns a search response into a list of JSONObjects with "l" = "lon=..&lat=.." and "a" =
     * "n=...". The "l" value is what CityItemClickListener passes to fetchByQuery.
     * Returns null when "r" is absent or empty.
     */
    public List parseCityList(JSONObject result) {
        if (result == null || !result.has("r")) {
            return null;
        }
        List list = new ArrayList();
        try {
            JSONArray jsonArray = result.getJSONArray("r");
            if (jsonArray.length() == 0) {
                return null;
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobj = new JSONObject();
                    // Each entry's "d" value is an &-separated string. Only its "lon=", "lat=" and
                    // "n=" parts are kept, with their prefixes.
                    String s = ((JSONObject) jsonArray.get(i)).getString("d");
                    String[] attr = s.split("&");
                    // Missing parts stay empty, so an entry with no lat part still yields an "l"
                    // such as "lon=10&".
                    String latStr = "";
                    String lonStr = "";
                    String cityStr = "";
                    // If a prefix appears more than once, the last occurrence wins.
                    for (int j = 0; j < attr.length; j++) {
                        if (attr[j].startsWith("lon=")) {
                            lonStr = attr[j];
                        } else if (!attr[j].startsWith("lat=")) {
                            if (attr[j].startsWith("n=")) {
                                cityStr = attr[j];
                            }
                        } else {
                            latStr = attr[j];
                        }
                    }
                    // The order is always lon first, then lat, whatever order the parts had in
                    // "d".
                    jobj.put("l", lonStr + "&" + latStr);
                    jobj.put("a", cityStr);

                    list.add(jobj);
                }
                return list;
            }
        } catch (JSONException e) {
            // A malformed entry stops the loop, and the rows built so far are returned. That can
            // be an empty list rather than null.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * 更新UI
     */
    public void showWeather(WeatherInfo weatherData) {
        // A null argument leaves every view unchanged.
        if (weatherData != null) {
            addressText.setText(weatherData.cityName);
            // The digit images only handle 1-3 characters of the rounded temperature. For
            // example, 23.7 becomes "24" and -5.2 becomes "-5". Values of four or more characters,
            // such as "-100", update no digit images.
            String temp = (int) weatherData.temperature + "";
            // One character is a single digit 0-9; the hundreds and tens images are hidden.
            if (temp.length() == 1) {
                hundredsDigit.setVisibility(View.GONE);
                tensDigit.setVisibility(View.GONE);
                // Subtracting '0' turns a digit character into its index in digitIcons.
                onesDigit.setImageResource(digitIcons[Math.abs((temp.charAt(0) - '0') % 10)]);
            } else if (temp.length() == 2) {
                hundredsDigit.setVisibility(View.GONE);
                tensDigit.setVisibility(View.VISIBLE);
                // Two characters are either a negative single digit, shown as the minus image
                // followed by the digit, or a two-digit value.
                if ('-' == temp.charAt(0)) {
                    tensDigit.setImageResource(R.drawable.weather_icon_negative);
                } else {
                    tensDigit.setImageResource(digitIcons[Math.abs((temp.charAt(0) - '0') % 10)]);
                }
                onesDigit.setImageResource(digitIcons[Math.abs((temp.charAt(1) - '0') % 10)]);

            } else if (temp.length() == 3) {
                // Three characters are either a minus sign with two digits or a three-digit value.
                // A minus sign, when present, takes the hundreds position.
                hundredsDigit.setVisibility(View.VISIBLE);
                tensDigit.setVisibility(View.VISIBLE);
                onesDigit.setImageResource(digitIcons[Math.abs((temp.charAt(2) - '0') % 10)]);
                tensDigit.setImageResource(digitIcons[Math.abs((temp.charAt(1) - '0') % 10)]);
                if ('-' == temp.charAt(0)) {

                    hundredsDigit.setImageResource(R.drawable.weather_icon_negative);
                } else {

                    hundredsDigit.setImageResource(digitIcons[Math.abs((temp.charAt(0) - '0') % 10)]);
                }

            }
            // getDescription returns null for codes outside its table, and setText with null shows
            // empty text.
            weatherText.setText(WeatherResources.getDescription(weatherData.weatherCode, this));
            // Clear-sky codes use a dedicated sunny drawable instead of the table icon.
            if ("01d".equals(weatherData.weatherCode) || "01n".equals(weatherData.weatherCode)) {
                weatherIcon.setImageResource(R.drawable.icon_weather_sunny);
            } else {
                // An unknown code gives resource id 0 from getIconResId.
                weatherIcon.setImageResource(WeatherResources.getIconResId(weatherData.weatherCode, this));
            }

            // Renders as "min°/max°C". For example, tempMin 12.9 and tempMax 20.1 show "13°/20°C".
            temperatureText.setText((int) weatherData.tempMin + "\u00B0/" + (int) weatherData.tempMax + "\u00B0C");

            // For example, a windDegree of 200 falls in [157.5, 202.5) and shows the south label.
            windLevelText.setText(getWindDirection(weatherData.windDegree, this));
            // Speed and humidity are truncated to whole numbers, so 3.8 shows as "3m/s".
            windSpeedText.setText((int) weatherData.windSpeed + "m/s");
            humidityText.setText((int) weatherData.getHumidity() + "%");
        }

    }

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        setContentView(R.layout.activity_weather_main);
        com.flurry.android.FlurryAgent.logEvent("WeatherDetailActivity");
        initViews();
        // Must be set before any callback that saves "location". The IP lookup started below
        // reaches those callbacks only after this line.
        prefs = getSharedPreferences("weather_config", Context.MODE_PRIVATE);
        // Cached weather is drawn at once, and the WeatherState text fields are refreshed from it
        // before the update broadcast. No network request is made in this case.
        if (com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo != null) {
            showWeather(com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo);

            Intent intent = new Intent();
            intent.setAction("com.pribetix.solo.hola.cm.update.weather");
            WeatherState.weatherCode = com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo.weatherCode;
            WeatherState.temperature = "" + (int) com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo.temperature;
            WeatherState.cityName = com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo.cityName;
            WeatherState.tempMax = "" + (int) com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo.tempMax;
            WeatherState.tempMin = "" + (int) com.pribetix.solo.hola.cm.launcher.utils.WeatherState.weatherInfo.tempMin;
            sendBroadcast(intent);

        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The lookup thread reports to ActivityLocationCallback, which fetches weather for
                // the found city or for the fallback city.
                IpLocationLoader.lookup(new ActivityLocationCallback(this));
            } else {
                // finish only marks the activity to close; the setup code below still runs.
                finish();
                Toast.makeText(this, R.string.notification_network_set, Toast.LENGTH_LONG).show();
            }
        }
        // Search replies are posted to the UI thread, so none can run before onCreate returns and
        // the adapter below exists.
        cityInput.addTextChangedListener(new CitySearchWatcher(this));
        cityAdapter = new CityAdapter(this, this);
        cityList.setAdapter(cityAdapter);
        cityList.setOnItemClickListener(new CityItemClickListener(this));


    }

    /**
     * Session tracking follows visibility: it starts here and ends in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        com.flurry.android.FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.flurry.android.FlurryAgent.onEndSession(this);
    }
}
