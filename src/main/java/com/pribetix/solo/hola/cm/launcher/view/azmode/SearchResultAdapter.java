/*
 * List adapter for search mode. It always reports a single row, and that row holds one grid of
 * every matching app. It reuses the letter list's row layout and ViewHolder but hides the header
 * text, the header image and the divider. SearchTextWatcher replaces the public results list
 * before reattaching the adapter, and each bind reads whatever list is current.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;

import java.util.ArrayList;

class SearchResultAdapter extends BaseAdapter {
	

	final SortAppsCustomizeView owner;
	Context context;
public ArrayList results;
	
	public SearchResultAdapter(SortAppsCustomizeView owner , Context context,ArrayList results) {
		this.owner = owner;
		this.context = context;
		this.results =   results;
	}

	@Override
	public int getCount() {
		// The count is fixed at one, so even an empty result still shows a row, with an empty
		// grid.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView=View.inflate(context, R.layout.foto_apps_listview_item, null);
			ViewHolder holder = new ViewHolder();
			holder.grid = (NoScrollGridview) convertView.findViewById(R.id.foto_apps_gridview);
			holder.label = (TextView) convertView
					.findViewById(R.id.foto_index_label_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.foto_index_label_image);
			// Only search rows look up the divider, since only they hide it.
			holder.divider = (TextView) convertView.findViewById(R.id.selector_dashgap_line);
			
			convertView.setTag(holder);
			holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		holder.label.setVisibility(View.GONE);
		holder.icon.setVisibility(View.GONE);
		holder.divider.setVisibility(View.GONE);
		// The grid adapter is built from results at bind time, so a swapped results list shows
		// once the list redraws.
		AppGridAdapter gridAdapter = new AppGridAdapter(owner, context, this.results);
		holder.grid.setAdapter(gridAdapter);
		return convertView;
	}
}
