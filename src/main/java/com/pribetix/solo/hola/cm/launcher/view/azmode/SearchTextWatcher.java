/*
 * Switches the list between search results and the grouped A-Z view as the search text changes.
 * Non-empty text filters the shared app list and shows one grid of matches. Cleared text regroups
 * all apps, adds recent apps under '%', and rebuilds the letter list and side bar.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.text.Editable;
import android.text.TextWatcher;

import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SearchTextWatcher implements TextWatcher {

	final SortAppsCustomizeView owner;
	SearchTextWatcher(SortAppsCustomizeView owner){
		this.owner = owner;
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		ArrayList apps = AppData.apps;
		if(s.length()!=0){
			ArrayList list = AppSearcher.filter(s, apps);
			// The search adapter is created once and reused; later searches only swap its results
			// list.
			if(owner.searchAdapter == null){
				owner.searchAdapter = new SearchResultAdapter(owner,owner.getContext(),list);
			}
			owner.searchAdapter.results  = list;
			owner.listView.setAdapter(owner.searchAdapter);
		}else{
			HashMap map= AppGrouper.groupByInitial(AppData.apps);
			List recentApps = DisplayUtils.getRecentApps(owner.getContext(),AppData.apps);
			// '%' is added only when there are recent apps, so the side bar shows that entry only
			// then.
			if(recentApps!=null && recentApps.size()>0){
				map.put('%',recentApps);
			}
			owner.appListAdapter.updateData(map);
		}
	}
	

	
}
