/*
 * Reports a lookup's outcome: an error message or the JSON reply.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import org.json.JSONObject;

public interface WeatherApiCallback {
    void onError(String message);

    void onSuccess(JSONObject response);
}
