/*
 * Single shared entry point that turns weather and city-search lookups into request URLs and sends
 * each one through a new WeatherRequest. Every call returns at once, and the result reaches the
 * given WeatherApiCallback later.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;

public class WeatherManager {
    private static WeatherManager instance;
    private long cacheDuration;
    private long lastFetchTime;

    static {
        instance = null;
    }

    private WeatherManager() {
        this.lastFetchTime = 0;
        this.cacheDuration = 7200000;
    }

    /**
     * Creates the instance lazily. The second null check inside the class lock stops two threads
     * that both saw null from each building one.
     */
    public static WeatherManager getInstance() {
        if (instance == null) {
            synchronized (WeatherManager.class) {
                if (instance == null) {
                    instance = new WeatherManager();
                }
            }
        }
        return instance;
    }

    /**
     * qry is inserted unchanged as the value of the q parameter, and metric units are requested.
     */
    public void fetchByCity(String qry, WeatherApiCallback listener) {
        String apiUrl = String.format("%sweather?q=%s&units=metric&APPID=%s", new Object[]{"http://api.openweathermap.org/data/2.5/", qry, "YOUR_OPENWEATHERMAP_APP_ID"});
        WeatherRequest request = new WeatherRequest();
        request.setListener(listener);
        request.send(NetworkUtils.serverUrl(apiUrl));
    }

    /**
     * query is inserted as whole parameters, so it must already be key=value pairs joined by &,
     * such as the "lon=...&lat=..." location string built by WeatherParser.
     */
    public void fetchByQuery(String query, WeatherApiCallback listener) {
        String apiUrl = String.format("%sweather?%s&units=metric&APPID=%s", new Object[]{"http://api.openweathermap.org/data/2.5/", query, "YOUR_OPENWEATHERMAP_APP_ID"});
        WeatherRequest request = new WeatherRequest();
        request.setListener(listener);
        request.send(NetworkUtils.serverUrl(apiUrl));
    }

    /**
     * searchCommand is appended unchanged as the command parameter of a location-suggestion query.
     */
    public void searchCity(String searchCommand, WeatherApiCallback listener) {
        String apiUrl = String.format("%scommand=%s", new Object[]{"http://search.yahoo.com/sugg/gossip/gossip-gl-location/?appid=weather&output=sd1&p2=pt&", searchCommand});
        WeatherRequest request = new WeatherRequest();
        request.setListener(listener);
        request.send(NetworkUtils.serverUrl(apiUrl));
    }
}
