/*
 * Binds the hidden apps into grid cells for PrivateAppActivity. Each cell shows the app's icon and
 * label and gets three handlers: the activity's shared long-click listener to enter edit mode,
 * LaunchAppClickListener to open the app, and UnhideTouchListener to unhide it on a corner touch
 * in selection mode. Every bound cell is added to the activity's appCellViews, which
 * AllAppsLongClickListener walks to switch delete mode on.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

import java.util.List;

/**
 * Adapter for the private apps grid.
 */
class PrivateAppAdapter extends BaseAdapter {
    final PrivateAppActivity activity;
    List apps;
    Context context;

    public PrivateAppAdapter(PrivateAppActivity privateAppActivity, Context ctx, List appList) {
        super();
        activity = privateAppActivity;
        apps = appList;
        context = ctx;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new view is inflated on each call, so appCellViews grows by one per bind.
        View convView = View.inflate(context, R.layout.foto_apps_customize_application, null);
        // Both the cell and its icon carry the AppInfo as tag, and LaunchAppClickListener reads it
        // from the icon.
        convView.setTag(apps.get(position));
        com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info = (com.pribetix.solo.hola.cm.launcher.model.app.AppInfo)apps.get(position);
        BubbleTextView icon = (BubbleTextView) convView.findViewById(R.id.application_icon);
        icon.applyFromAppInfo(info);
        icon.setTag(apps.get(position));
        icon.setTextColor(activity.getResources().getColor(R.color.foto_appliction_icon_textview_color));
        icon.setOnLongClickListener(activity.itemLongClickListener);
        icon.setOnClickListener(new LaunchAppClickListener(this));
        icon.setOnTouchListener(new UnhideTouchListener(this, info));
        activity.appCellViews.add(convView);

        // The static editMode flag decides the delete badge, so cells bound again after a long
        // press or a setupAdapter call keep the current mode. UnhideTouchListener turns it off
        // when the last app is removed.
        if (PrivateAppActivity.editMode) {
            BubbleTextView icon1 = (BubbleTextView) convView;
            icon1.setDeleteMode(true);
            icon1.invalidate();
        } else {
            icon = (BubbleTextView) convView;
            icon.setDeleteMode(false);
            icon.invalidate();
        }
        return convView;
    }
}
