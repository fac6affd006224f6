/*
 * Outer list adapter for A-Z mode: one row per header character, each showing that header above a
 * grid of its apps. The constructor copies the map's keys into a sorted letters list that fixes
 * row order. positionOf and letterAt use that list to link side-bar jumps and scroll highlighting
 * to rows. The '%' key is drawn as an image rather than text. updateData rebuilds the list and
 * side bar from a new grouping.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class LetterAdapter extends BaseAdapter{

	final SortAppsCustomizeView owner;
	private Context context;

	private HashMap groupedApps;

	private List letters;

	public LetterAdapter(SortAppsCustomizeView owner, HashMap apps, Context context) {
		this.owner = owner;
		this.groupedApps = apps;
		this.context = context;
		this.letters = new ArrayList();
		Set keySet = groupedApps.keySet();
		for (Object i : keySet) {
			letters.add(i);
		}
		// Characters sort by code point, so symbols come before letters. For example, keys
		// {'M','#','?','A'} sort to ['#','?','A','M'].
		Collections.sort(letters);
	}
	
	public int positionOf(char letter){
		// Autoboxes the char for the lookup and returns -1 when no group has that character.
		return letters.contains(letter)? letters.indexOf(letter) : -1;
	}
	
	public Character letterAt(int position){
		return position >= 0 && position<=this.getCount() && letters!=null? (Character) letters.get(position) :null;
	}
	
	/**
	 * Takes a fresh grouping and installs a new LetterAdapter built from it. That adapter is
	 * stored back into the owner, so later positionOf and letterAt calls see the new keys.
	 */
	public synchronized void updateData(HashMap map){
		owner.appListAdapter=new LetterAdapter(owner, map,owner.getContext());
		owner.listView.setAdapter(owner.appListAdapter);
		
		List list = new ArrayList();
		Set<Character> keySet = map.keySet();
		for (Character character : keySet) {
			list.add(character);
		}
        Collections.sort(list);
        // The side bar gets the same sorted order as the list rows.
        owner.sideBar.setDisplayChar((Character[]) list.toArray(new Character[list.size()]));
		groupedApps = map;
		List letters = new ArrayList();
		Set<Character> keySet1 = groupedApps.keySet();
		for (Character character : keySet1) {
			letters.add(character);
		}
		Collections.sort(letters);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return groupedApps.size();
	}

	@Override
	public Object getItem(int position) {
		return  groupedApps.get(letters.get(position));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Row views are recycled: a holder is made only for a new view, and every call rebinds the
		// label, image and grid.
		if(convertView == null){
			convertView=View.inflate(context, R.layout.foto_apps_listview_item, null);
			ViewHolder holder = new ViewHolder();
			holder.grid = (NoScrollGridview) convertView.findViewById(R.id.foto_apps_gridview);
			holder.label = (TextView) convertView
					.findViewById(R.id.foto_index_label_text);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.foto_index_label_image);
			convertView.setTag(holder);
			// A transparent selector stops tapped grid cells from showing a highlight.
			holder.grid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		// The '%' group holds the recent apps that SearchTextWatcher adds, and it gets an image
		// header instead of a letter.
		if(((Character) letters.get(position)).charValue()=='%'){
			holder.label.setVisibility(View.GONE);
			holder.icon.setVisibility(View.VISIBLE);
			holder.icon.setImageResource(R.drawable.foto_index_recently_large);
		}else{
			holder.label.setVisibility(View.VISIBLE);
			holder.icon.setVisibility(View.GONE);
			holder.label.setText(letters.get(position)+"");
		}
		ArrayList apps = (ArrayList) getItem(position);
		if(apps != null){
			// Only a non-null group gets a new grid adapter on each bind.
			AppGridAdapter gridAdapter = new AppGridAdapter(owner, context, apps);
			holder.grid.setAdapter(gridAdapter);
		}
		return convertView;
	}




}
