/*
 * Drives the city search box. After each edit it resets the result area, starts a new search, or
 * shows the no-network state. Only afterTextChanged does any work; the other two TextWatcher hooks
 * are empty. The latest field ties replies to the current text, and CitySearchCallback drops any
 * reply whose callback is no longer latest.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.utils.NetworkUtils;

import java.util.ArrayList;

class CitySearchWatcher implements TextWatcher {
    final WeatherDetailActivity activity;
    CitySearchCallback latest; // the search for the current text; replies to others are dropped

    CitySearchWatcher(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String input = editable.toString();
        // Cleared first so that a reply still in flight for the previous text is ignored, even
        // when no new search starts.
        this.latest = null;
        // Empty text hides the clear button, spinner, list and no-city message, and empties the
        // adapter.
        if (input.length() < 1) {
            this.activity.clearButton.setVisibility(View.INVISIBLE);
            this.activity.loadingBar.setVisibility(View.INVISIBLE);
            this.activity.cityAdapter.setData(new ArrayList());
            this.activity.cityList.setVisibility(View.GONE);
            this.activity.noCityText.setVisibility(View.INVISIBLE);
        } else if (NetworkUtils.isNetworkAvailable(this.activity)) {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            this.activity.loadingBar.setVisibility(View.VISIBLE);
            // Each keystroke issues a new search. Only the reply to the latest one updates the list.
            this.latest = new CitySearchCallback(this);
            this.activity.weatherService.searchCity(input, this.latest);
        } else {
            this.activity.clearButton.setVisibility(View.VISIBLE);
            this.activity.loadingBar.setVisibility(View.INVISIBLE);
            this.activity.cityAdapter.setData(new ArrayList());
            this.activity.cityList.setVisibility(View.GONE);
            this.activity.noCityText.setVisibility(View.VISIBLE);
            Toast.makeText(this.activity, R.string.notification_network_set, Toast.LENGTH_LONG).show();
        }
    }
}
