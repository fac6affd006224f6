/*
 * Stand-in for the weather servers the launcher names: the current weather
 * (http://api.openweathermap.org/data/2.5/weather, by q= city or by lon=&lat=), the city search
 * (http://search.yahoo.com/sugg/gossip/gossip-gl-location/?command=) and the IP location
 * (http://ip-api.com/json/). Answers are computed from the request and weather-cities.txt.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class WeatherStandIn implements HttpHandler {
    /**
     * Set by a test (StandInServer.start clears them): the city the IP location answers, a second late, and a city
     * whose weather reply waits for another city's.
     */
    public static volatile String located, heldBack;

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = StandInServer.params(exchange);
        List<String[]> cities = new ArrayList<>();
        List<String[]> ips = new ArrayList<>();
        for (String line : StandInServer.data("weather-cities.txt")) {
            String[] f = line.split("\\|");
            if (f[0].equals("city")) {
                cities.add(f);
            } else if (f[0].equals("ip")) {
                ips.add(f);
            }
        }
        if (path.startsWith("/json")) {
            String caller = exchange.getRemoteAddress().getAddress().getHostAddress();
            for (String[] ip : ips) {
                if (ip[1].equals(caller)) {
                    java.util.concurrent.locks.LockSupport.parkNanos(located != null ? 1000000000L : 0);
                    // The reply holds only status and city, whereas the public ip-api service also
                    // returns fields such as country, lat and lon; when located is set, the reply
                    // also waits a second first.
                    StandInServer.sendJson(exchange, 200, "{\"status\":\"success\",\"city\":\"" + (located != null ? located : ip[2]) + "\"}");
                    return;
                }
            }
            StandInServer.sendJson(exchange, 200, "{\"status\":\"fail\"}");
        } else if (path.startsWith("/sugg")) {
            String typed = key(params.get("command"));
            StringBuilder r = new StringBuilder();
            for (String[] c : cities) {
                if (typed.length() > 0 && key(c[1]).startsWith(typed)) {
                    r.append(r.length() == 0 ? "" : ",").append("{\"d\":\"iso=").append(c[3]).append("&n=").append(c[1]).append(", ")
                            .append(c[2]).append("&lat=").append(c[5]).append("&lon=").append(c[4]).append("\"}");
                }
            }
            StandInServer.sendJson(exchange, 200, "{\"r\":[" + r + "]}");
        } else {
            String[] found = null;
            if (params.containsKey("q")) {
                for (String[] c : cities) {
                    // Only the bare name matches, ignoring case and spaces, so a q value like
                    // "London,uk", which the public OpenWeatherMap service accepts, gives 404
                    // here.
                    if (key(c[1]).equals(key(params.get("q")))) {
                        found = c;
                    }
                }
            } else if (params.containsKey("lon") && params.containsKey("lat")) {
                double lon = Double.parseDouble(params.get("lon"));
                double lat = Double.parseDouble(params.get("lat"));
                double best = Double.MAX_VALUE;
                for (String[] c : cities) {
                    double d = Math.pow(Double.parseDouble(c[4]) - lon, 2) + Math.pow(Double.parseDouble(c[5]) - lat, 2);
                    if (d < best) {
                        best = d;
                        found = c;
                    }
                }
            }
            if (found == null) {
                StandInServer.sendJson(exchange, 404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
                return;
            }
            if (found[1].equals(heldBack)) {
                synchronized (WeatherStandIn.class) {
                    try {
                        WeatherStandIn.class.wait(3000); // until another city's reply is sent
                    } catch (InterruptedException e) {
                    }
                }
            }
            // No appid key is checked, unlike OpenWeatherMap, which answers 401 without one, and
            // the reply omits fields it returns, such as id, sys and dt.
            StandInServer.sendJson(exchange, 200, "{\"weather\":[{\"icon\":\"" + found[6] + "\"}],"
                    + "\"main\":{\"temp\":" + found[7] + ",\"humidity\":" + found[8] + ",\"temp_min\":" + found[9] + ",\"temp_max\":" + found[10] + "},"
                    + "\"wind\":{\"speed\":" + found[11] + ",\"deg\":" + found[12] + "},"
                    + "\"name\":\"" + found[1] + "\",\"coord\":{\"lon\":" + found[4] + ",\"lat\":" + found[5] + "}}");
            synchronized (WeatherStandIn.class) {
                WeatherStandIn.class.notifyAll();
            }
        }
    }

    /** A name as compared: lower case, without spaces ("NewYork" matches "New York"). */
    private static String key(String name) {
        return name == null ? "" : name.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
