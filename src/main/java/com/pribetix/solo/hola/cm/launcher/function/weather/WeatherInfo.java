/*
 * Plain holder for one weather reading, with public fields written directly; getHumidity is its
 * only accessor.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

/**
 * One parsed weather reading, filled by WeatherParser.
 */
public class WeatherInfo {
    public String weatherCode;
    public float temperature;
    public float tempMin;
    public float tempMax;
    public float humidity;
    public float windSpeed;
    public float windDegree;
    public String cityName;
    public String location;

    public float getHumidity() {
        return humidity;
    }
}
