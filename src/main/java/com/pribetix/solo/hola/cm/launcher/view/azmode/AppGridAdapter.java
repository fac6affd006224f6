/*
 * Feeds one group of apps into a grid, one icon view per AppInfo. Each icon is wired back to its
 * hosts: clicks and touches go to the Launcher activity, which the context must be. Key events go
 * to the owning view, and long presses go to the owner's shared popup listener.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;

import java.util.ArrayList;
import java.util.List;

class AppGridAdapter extends BaseAdapter {
	final SortAppsCustomizeView owner;
	
	public AppGridAdapter(SortAppsCustomizeView owner , Context context, ArrayList list) {
	
		this.owner = owner;
		this.apps = list;
		this.context = context;
	}

	Context context = null;
	
	List apps;
	
	@Override
	public int getCount() {
		return this.apps.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a fresh cell.
		View inflate = View.inflate(context, R.layout.foto_apps_customize_application, null);
		BubbleTextView icon = (BubbleTextView) inflate.findViewById(R.id.application_icon);
		icon.applyFromAppInfo((AppInfo) apps.get(position));
		// The tag holds the AppInfo, which AppLongClickListener reads back to build its popup.
		icon.setTag(apps.get(position));
		icon.setTextColor(owner.getResources().getColor(R.color.foto_appliction_icon_textview_color));
		// This cast requires the adapter to be built with the launcher activity as its context.
		icon.setOnClickListener((Launcher) context);
		icon.setOnKeyListener(owner);
		icon.setOnTouchListener(((Launcher) context).getTouchListener());
		icon.setOnLongClickListener(owner.longClickListener);
		return inflate;
	}

}
