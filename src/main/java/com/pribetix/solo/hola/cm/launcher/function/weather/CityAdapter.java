/*
 * Backs a list view of address suggestions, where each item is a JSON object whose "a" string
 * supplies the text of one row. setData swaps in the whole list and asks the view to redraw.
 * getView reuses recycled rows through an AddressViewHolder stored in each row's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.pribetix.solo.hola.cm.launcher.function.weather;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CityAdapter extends BaseAdapter {
    /**
     * Raw list whose elements must be JSONObject; getView casts each one and fails on any other
     * type.
     */
    private List items = new ArrayList();
    private Context context;
    final WeatherDetailActivity activity;

    public CityAdapter(final WeatherDetailActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    /**
     * Replaces the list by reference instead of copying it, so later changes the caller makes to
     * that list show up here.
     */
    public synchronized void setData(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        String str;
        JSONObject item = (JSONObject) this.items.get(position);
        // A null convertView means no row is free for reuse, so a new one is inflated and tagged
        // with its holder; a reused row already carries one.
        if (convertView == null) {
            convertView = View.inflate(this.context, R.layout.weather_address_item, null);
            AddressViewHolder holder = new AddressViewHolder();
            holder.addressView = (TextView) convertView.findViewById(R.id.textViewAddress);
            convertView.setTag(holder);
        }
        AddressViewHolder h = (AddressViewHolder) convertView.getTag();
        try {
            // If the "a" key is missing, the error is logged and the row shows empty text.
            str = item.getString("a");
        } catch (JSONException e) {
            e.printStackTrace();
            str = "";
        }
        // The first two characters of the address entry are skipped
        h.addressView.setText(str.length() >= 2 ? str.substring(2) : "");
        return convertView;
    }
}
