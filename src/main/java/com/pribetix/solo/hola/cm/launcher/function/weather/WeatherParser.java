/*
 * Turns a current-weather JSON reply into a WeatherInfo holding an icon code, temperatures,
 * humidity, wind, city name and a coordinate query string. Every section except "weather" is
 * optional. A missing or non-numeric value inside main, wind or coord throws, and then the whole
 * result is null.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser {
    // Returns null unless the data holds a "weather" entry and parses without error
    public static WeatherInfo parse(JSONObject data) {
        WeatherInfo info = null;
        if (data != null) {
            WeatherInfo parsed = new WeatherInfo();
            if (data != null && data.has("weather")) {
                try {
                    JSONObject weatherItem;
                    JSONArray weatherJson = data.getJSONArray("weather");
                    // An empty "weather" array leaves weatherCode unset, yet parsing goes on and
                    // still returns a result.
                    if (weatherJson != null && weatherJson.length() > 0) {
                        // The inner catch confines a bad first weather item to a logged error, so
                        // the rest of the reply is still read.
                        try {
                            weatherItem = weatherJson.getJSONObject(0);
                            parsed.weatherCode = weatherItem.getString("icon");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // All four keys must be present once "main" exists. One missing key jumps to
                    // the outer catch and discards everything parsed so far.
                    if (data.has("main")) {
                        weatherItem = data.getJSONObject("main");
                        // Temp, min and max but not humidity are rounded to the nearest whole
                        // degree, so the callers' (int) cut is exact: 21.7 is stored as 22, -7.4 as -7.
                        parsed.temperature = Math.round(weatherItem.getDouble("temp"));
                        parsed.humidity = (float) weatherItem.getDouble("humidity");
                        parsed.tempMin = Math.round(weatherItem.getDouble("temp_min"));
                        parsed.tempMax = Math.round(weatherItem.getDouble("temp_max"));
                    }
                    if (data.has("wind")) {
                        JSONObject windItem = data.getJSONObject("wind");
                        parsed.windSpeed = (float) windItem.getDouble("speed");
                        // Wind direction is optional and defaults to 0, but speed is required.
                        if (windItem.has("deg")) {
                            parsed.windDegree = (float) windItem.getDouble("deg");
                        } else {
                            parsed.windDegree = 0.0f;
                        }
                    }
                    if (data.has("name")) {
                        parsed.cityName = data.getString("name");
                    }
                    if (data.has("coord")) {
                        JSONObject coordItem = data.getJSONObject("coord");
                        // For example, lon 13.4 and lat 52.5 give "lon=13.4&lat=52.5", ready for
                        // WeatherManager.fetchByQuery.
                        parsed.location = "lon=" + coordItem.getDouble("lon") + "&lat=" + coordItem.getDouble("lat");
                    }
                    // Reached only when nothing above threw, which is why a failure returns null
                    // and not a half-filled object.
                    info = parsed;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return info;
    }
}
