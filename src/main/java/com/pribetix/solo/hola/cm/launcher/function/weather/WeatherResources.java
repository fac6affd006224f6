/*
 * Maps condition codes such as "01d" or "10n" to resource names and resolves those names at run
 * time. The static tables are filled once, when the class loads. conditionTexts names string
 * resources for getDescription, and conditionIcons names drawables for getIconResId. Both lookups
 * go through Resources.getIdentifier in the context's package, so each table value has to match a
 * resource name there.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Context;

import com.pribetix.solo.hola.cm.launcher.utils.WeatherCache;

import java.util.HashMap;
import java.util.Map;

public class WeatherResources {
    /**
     * Codes ending in "d" and "n" come in pairs, and most night entries here carry an "nt_"
     * prefix.
     */
    public static final Map conditionLabels = new HashMap();
    /**
     * Day and night codes share a text, so "02d" and "02n" both resolve to the same string.
     */
    public static final Map conditionTexts = new HashMap();
    /**
     * Several codes share an icon. Rain is split across three drawables by code and by day or
     * night.
     */
    public static final Map conditionIcons = new HashMap();
    private static Map primaryCache;
    private static Map secondaryCache;

    static {
        conditionLabels.put("01d", "clear");
        conditionLabels.put("01n", "nt_clear");
        conditionLabels.put("02d", "partlysunny");
        conditionLabels.put("02n", "nt_partlysunny");
        conditionLabels.put("03d", "cloudy");
        conditionLabels.put("03n", "nt_cloudy");
        conditionLabels.put("04d", "mostlycloudy");
        conditionLabels.put("04n", "nt_mostlycloudy");
        conditionLabels.put("09d", "rain");
        conditionLabels.put("09n", "rain");
        conditionLabels.put("10d", "rain");
        conditionLabels.put("10n", "rain");
        conditionLabels.put("11d", "tstorms");
        conditionLabels.put("11n", "nt_tstorms");
        conditionLabels.put("13d", "snow");
        conditionLabels.put("13n", "snow");
        conditionLabels.put("50d", "fog");
        conditionLabels.put("50n", "nt_fog");


        conditionIcons.put("01d", "weather_icon_clear");
        conditionIcons.put("01n", "weather_icon_clear");
        conditionIcons.put("02d", "weather_icon_cloudy");
        conditionIcons.put("02n", "weather_icon_cloudy");
        conditionIcons.put("03d", "weather_icon_cloudy");
        conditionIcons.put("03n", "weather_icon_cloudy");
        conditionIcons.put("04d", "weather_icon_cloudy");
        conditionIcons.put("04n", "weather_icon_cloudy");
        conditionIcons.put("09d", "weather_icon_rain_1");
        conditionIcons.put("09n", "weather_icon_rain_2");
        conditionIcons.put("10d", "weather_icon_rain_3");
        conditionIcons.put("10n", "weather_icon_rain_3");
        conditionIcons.put("11d", "weather_icon_thunderstorm");
        conditionIcons.put("11n", "weather_icon_thunderstorm");
        conditionIcons.put("13d", "weather_icon_snow_2");
        conditionIcons.put("13n", "weather_icon_snow_2");
        conditionIcons.put("50d", "weather_icon_mist");
        conditionIcons.put("50n", "weather_icon_mist");


        conditionTexts.put("01d", "clear");
        conditionTexts.put("01n", "clear");
        conditionTexts.put("02d", "sunny");
        conditionTexts.put("02n", "sunny");
        conditionTexts.put("03d", "cloudy");
        conditionTexts.put("03n", "cloudy");
        conditionTexts.put("04d", "cloudy");
        conditionTexts.put("04n", "cloudy");
        conditionTexts.put("09d", "rain");
        conditionTexts.put("09n", "rain");
        conditionTexts.put("10d", "rain");
        conditionTexts.put("10n", "rain");
        conditionTexts.put("11d", "tstorms");
        conditionTexts.put("11n", "tstorms");
        conditionTexts.put("13d", "snow");
        conditionTexts.put("13n", "snow");
        conditionTexts.put("50d", "fog");
        conditionTexts.put("50n", "fog");

        primaryCache = new WeatherCache();
        secondaryCache = new WeatherCache();
    }

    /**
     * Returns null when the code is not in conditionTexts, including a null code. For "09n" it
     * resolves the string resource named "rain" in the context's package. If that name has no
     * resource, getIdentifier yields 0 and getString throws Resources.NotFoundException.
     */
    public static String getDescription(String name, Context context) {
        String handledDescription = null;
        if (conditionTexts.containsKey(name)) {
            String baseDescription = (String) conditionTexts.get(name);
            handledDescription = context.getResources().getString(context.getResources().getIdentifier(baseDescription, "string",
                    context.getPackageName()));
        }
        return handledDescription;
    }

    /**
     * Returns 0 for unknown codes. getIdentifier also yields 0 when the drawable name is missing,
     * so callers cannot tell the two cases apart. For "13n" it looks up the drawable named
     * "weather_icon_snow_2".
     */
    public static int getIconResId(String baseDescription, Context context) {
        int iconResID;
        if (conditionIcons.containsKey(baseDescription)) {
            String iconName = (String) conditionIcons.get(baseDescription);
            iconResID = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        } else {
            iconResID = 0;
        }
        return iconResID;
    }
}
