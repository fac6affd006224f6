/*
 * Receives an IP-based location result: either a city name or a failure.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

public interface LocationCallback {
    void onLocationFound(String city);

    void onLocationFailed();
}
