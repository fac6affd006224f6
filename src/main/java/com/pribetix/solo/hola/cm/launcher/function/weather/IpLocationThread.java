/*
 * Looks up the device's city from its public IP on its own thread and reports the result through a
 * LocationCallback. The callback runs on this background thread, so any UI work inside it has to
 * be posted to the UI thread.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

final class IpLocationThread extends Thread {
    /**
     * Receives at most one report per run, on this background thread.
     */
    final LocationCallback callback;

    IpLocationThread(LocationCallback locationCallback) {
        this.callback = locationCallback;
    }

    /**
     * Requests ip-api.com. On status "success" it reports the "city" field; on "fail" or any
     * exception it reports failure. A non-200 response or any other status invokes no callback at
     * all. The client's connections are closed at the end.
     */
    @Override
    public void run() {
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpUriRequest httpRequest = new HttpGet(NetworkUtils.serverUrl("http://ip-api.com/json/"));
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                String result = EntityUtils.toString(httpResponse.getEntity());
                JSONObject jsonObject = new JSONObject(result);
                // A missing "status" key throws JSONException, which ends in onLocationFailed.
                String code = jsonObject.getString("status");
                if ("success".equals(code)) {
                    // getString throws when "city" is absent, so a success reply without a city
                    // reports failure rather than passing a null city.
                    this.callback.onLocationFound(jsonObject.getString("city"));
                } else if ("fail".equals(code)) {
                    this.callback.onLocationFailed();
                }
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            this.callback.onLocationFailed();
        } catch (IOException e2) {
            e2.printStackTrace();
            this.callback.onLocationFailed();
        } catch (JSONException e3) {
            e3.printStackTrace();
            this.callback.onLocationFailed();
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }
}
