/*
 * Handles a tap on a city search result row. It reads the row's "l" query, starts a weather fetch
 * for it and closes the activity.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final WeatherDetailActivity activity;

    CityItemClickListener(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        String s;
        JSONObject jobj = (JSONObject) adapterView.getItemAtPosition(i);
        try {
            // A row without "l" throws JSONException, which is only logged, so nothing is fetched
            // and the activity stays open.
            s = jobj.getString("l");
            this.activity.weatherService.fetchByQuery(s, new CitySelectCallback(this));
            this.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
