/*
 * Runs on the UI thread after a city search fails. It stops the spinner, empties the adapter,
 * hides the list and shows the no-city message.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.view.View;

import java.util.ArrayList;

class SearchFailedUpdater implements Runnable {
    final CitySearchCallback parent;

    SearchFailedUpdater(CitySearchCallback citySearchCallback) {
        this.parent = citySearchCallback;
    }

    @Override
    public void run() {
        this.parent.watcher.activity.loadingBar.setVisibility(View.INVISIBLE);
        this.parent.watcher.activity.cityAdapter.setData(new ArrayList());
        this.parent.watcher.activity.cityList.setVisibility(View.GONE);
        this.parent.watcher.activity.noCityText.setVisibility(View.VISIBLE);
    }
}
