package com.pribetix.solo.hola.cm.launcher.utils;

import com.pribetix.solo.hola.cm.launcher.function.weather.WeatherInfo;

/**
 * The last weather reading, written before each weather update broadcast and read by the clock widget.
 */
public class WeatherState {
    /**
     * These are static, so they are shared across the process. Each field is null until first
     * assigned.
     */
    public static WeatherInfo weatherInfo;
    public static String weatherCode;
    public static String temperature;
    public static String cityName;
    public static String tempMax;
    public static String tempMin;
}
