package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

import java.util.List;

/**
 * App List adapter for new private apps.
 */
class AppListAdapter extends BaseAdapter {
    final PagerViewSelectApp pager;
    List apps;
    Context context;

    public AppListAdapter(PagerViewSelectApp selectApp, Context ctx, List appList) {
        super();
        pager = selectApp;
        apps = appList;
        context = ctx;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int i) {
        return apps.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // Views are reused here, so the selected mark must be set for every bind state.
        if (convertView == null)
            convertView = View.inflate(context, R.layout.foto_apps_customize_application, null);
        com.pribetix.solo.hola.cm.launcher.model.app.AppInfo info = (com.pribetix.solo.hola.cm.launcher.model.app.AppInfo) apps.get(i);
        convertView.setTag(info);
        BubbleTextView icon = (BubbleTextView) convertView.findViewById(R.id.application_icon);
        // Every bind adds the icon again, so recycled icons can appear in appIcons more than
        // once.
        pager.appIcons.add(icon);
        icon.applyFromAppInfo(info);
        icon.setTextColor(this.pager.getResources().getColor(R.color.mainactivity_app_name_tcolor));
        icon.setOnClickListener(this.pager.clickListener);

        // Sets the mark on or off, so a recycled view that was marked loses it for an unselected
        // app.
        icon.setSelectedMark(this.pager.privateApps.contains(info) || this.pager.selectedApps.contains(info));
        icon.invalidate();
        return convertView;
    }
}
