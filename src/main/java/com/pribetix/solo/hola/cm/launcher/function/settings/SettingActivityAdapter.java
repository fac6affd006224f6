/*
 * Feeds the settings ListView from a private list of SettingItem rows, picking one of four layouts
 * by each row's type. setItems replaces the list's contents and notifies the view, while getItems
 * exposes that same list to callers that edit it in place. getView uses the view-holder pattern: a
 * new row is inflated and its child views are cached in its tag, and a recycled row reuses that
 * tag.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.ArrayList;

public class SettingActivityAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Created once in the constructor and never replaced, so a reference taken from getItems stays
     * valid across setItems calls.
     */
    private ArrayList  items;

    public SettingActivityAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList();
    }

    public SettingItem getItemAt(int index) {

        return (SettingItem) this.items.get(index);
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * Copies the given entries instead of keeping the caller's list, so later changes to the
     * argument do not reach the adapter.
     */
    public void setItems(ArrayList items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so ids shift when a row before it is removed.
     */
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // item types 0..3 are handled in getView
        return 4;
    }

    /**
     * The row's type code is used directly as the view type, so every type must lie in 0 to 3 to
     * fit getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getType();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SettingItem item = null;
        // ListView only hands back a convertView that was created for the same view type, which is
        // what makes each holder cast below valid.
        int itemType = getItemViewType(position);
        switch(itemType){
            case 0:
                item = getItemAt(position);
                // A new holder is made on each call, but it is replaced by the tagged holder when
                // the row is recycled.
                ActivityItemHolder activityItemHolder = new ActivityItemHolder(this);
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.setting_to_activity, null);
                    activityItemHolder.leftImage = (ImageView)convertView.findViewById(R.id.setting_item_left_image);
                    activityItemHolder.title = (TextView)convertView.findViewById(R.id.setting_item_center_title);
                    activityItemHolder.rightImage = (ImageView)convertView.findViewById(R.id.setting_item_right_image);
                    convertView.setTag(activityItemHolder);
                } else {
                    activityItemHolder = (ActivityItemHolder)convertView.getTag();
                }
                activityItemHolder.leftImage.setImageResource(item.getLeftIconRes());
                activityItemHolder.title.setText(item.getTitle());
                activityItemHolder.rightImage.setImageResource(item.getRightIconRes());
                break;
            case 1:
                item = getItemAt(position);
                ToggleItemHolder toggleItemHolder = new ToggleItemHolder(this);
                if (convertView == null) {
                    // Toggle rows use their own layout; the right image shows the switch state set
                    // through setRightIconRes.
                    convertView = this.inflater.inflate(R.layout.setting_just_show, null);
                    toggleItemHolder.leftImage = (ImageView)convertView.findViewById(R.id.setting_item_left_image);
                    toggleItemHolder.title = (TextView)convertView.findViewById(R.id.setting_item_center_title);
                    toggleItemHolder.rightImage = (ImageView)convertView.findViewById(R.id.setting_item_right_image);
                    convertView.setTag(toggleItemHolder);
                } else {
                    toggleItemHolder = (ToggleItemHolder)convertView.getTag();
                }
                toggleItemHolder.leftImage.setImageResource(item.getLeftIconRes());
                toggleItemHolder.title.setText(item.getTitle());
                toggleItemHolder.rightImage.setImageResource(item.getRightIconRes());
                break;
            case 2:
                // Spacer rows carry no data and no tag, so a recycled spacer is returned
                // untouched.
                if(convertView == null) {
                    convertView = this.inflater.inflate(R.layout.setting_blank_line, null);
                    convertView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                item = getItemAt(position);
                IconItemHolder iconItemHolder = new IconItemHolder(this);
                if (convertView == null) {
                    convertView = this.inflater.inflate(R.layout.setting_just_show_icon, null);
                    iconItemHolder.background = (FrameLayout)convertView.findViewById(
                            R.id.background_view_id);
                    convertView.setTag(iconItemHolder);
                } else {
                    iconItemHolder = (IconItemHolder)convertView.getTag();
                }
                // For type 3 the left icon resource becomes the frame's background, and the title
                // and right icon are not used.
                iconItemHolder.background.setBackgroundResource(item.getLeftIconRes());
                break;
            default:
                break;
        }
        return convertView;
    }
}
