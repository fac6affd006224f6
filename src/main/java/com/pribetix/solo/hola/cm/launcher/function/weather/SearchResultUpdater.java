/*
 * Applies a city search reply on the UI thread. The spinner always stops, and then parseCityList
 * turns the reply into list rows.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class SearchResultUpdater implements Runnable {
    final JSONObject response;
    final CitySearchCallback parent;

    SearchResultUpdater(CitySearchCallback citySearchCallback, JSONObject jsonObject) {
        this.parent = citySearchCallback;
        this.response = jsonObject;
    }

    @Override
    public void run() {
        this.parent.watcher.activity.loadingBar.setVisibility(View.INVISIBLE);
        // A null reply only stops the spinner; the previous list and messages stay as they were.
        if (this.response != null) {
            List cityList = this.parent.watcher.activity.parseCityList(this.response);
            // parseCityList returns null when there are no "r" results and may return an empty
            // list after a parse error; both cases show the no-city message.
            if (cityList == null || cityList.size() <= 0) {
                this.parent.watcher.activity.cityAdapter.setData(new ArrayList());
                this.parent.watcher.activity.cityList.setVisibility(View.GONE);
                this.parent.watcher.activity.noCityText.setVisibility(View.VISIBLE);
                return;
            }
            this.parent.watcher.activity.cityList.setVisibility(View.VISIBLE);
            this.parent.watcher.activity.noCityText.setVisibility(View.INVISIBLE);
            this.parent.watcher.activity.cityAdapter.setData(cityList);
        }
    }
}
