package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.os.Looper;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

class WeatherResponseHandler extends JsonHttpResponseHandler {
    final WeatherRequest owner;

    WeatherResponseHandler(WeatherRequest owner) {
        this.owner = owner;
        // Built off a looper thread (the IP lookup), the library needs the pool thread for the reply.
        setUsePoolThread(Looper.myLooper() == null);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        // Non-200 successes and null bodies are dropped, and then the listener is never called.
        if (statusCode == 200 && response != null && this.owner.listener != null) {
            this.owner.listener.onSuccess(response);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        if (this.owner.listener != null) {
            // getMessage() may be null, so onError can receive null.
            this.owner.listener.onError(throwable.getMessage());
        }
    }

    /**
     * The form the library calls when there is no body (dead connection) or a JSON object body.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        onFailure(statusCode, headers, (String) null, throwable);
    }
}
