/*
 * Dispatches clicks from the detail screen's back, select-city and search-clear buttons by view
 * id; any other id does nothing.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pribetix.solo.hola.cm.launcher.R;

class WeatherClickListener implements View.OnClickListener {
    final WeatherDetailActivity activity;

    WeatherClickListener(WeatherDetailActivity weatherDetailActivity) {
        this.activity = weatherDetailActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only views given this listener in WeatherDetailActivity.initViews reach this switch.
            case R.id.foto_weather_back:
                this.activity.finish();
                return;
            case R.id.foto_weather_select_city:
                this.activity.searchView.setVisibility(View.VISIBLE);
                this.activity.detailView.setVisibility(View.GONE);
                this.activity.addressText.setText(R.string.select_city);
                this.activity.selectCityButton.setVisibility(View.GONE);
                // Opening search hides the detail view and city button and asks for the soft
                // keyboard.
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService can return null. In that case the search view is still shown,
                // but no keyboard is requested.
                if (imm != null) {
                    imm.showSoftInput(this.activity.cityInput, InputMethodManager.SHOW_FORCED);
                    return;
                }
                return;
            case R.id.search_city_clear:
                // Clearing the text fires CitySearchWatcher.afterTextChanged with empty input,
                // which resets the list, spinner and clear button.
                this.activity.cityInput.setText("");
                return;
            default:
                return;
        }
    }
}
