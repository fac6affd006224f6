/*
 * On every scroll, collects the distinct header characters of the rows now on screen and hands
 * them to the side bar, which highlights them. The row-to-character mapping comes from the owner's
 * letter adapter.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.widget.AbsListView;

import java.util.ArrayList;
import java.util.List;

class AppListScrollListener implements android.widget.AbsListView.OnScrollListener {

	
	final SortAppsCustomizeView owner;
	
	AppListScrollListener(SortAppsCustomizeView owner){
		this.owner = owner;
	
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if(owner.appListAdapter != null && owner.appListAdapter.getCount() != 0){
			List characters = new ArrayList();
			// Walks the visible rows in order and skips repeats. For example, rows 2 to 4 holding
			// B, C and D give [B, C, D].
			for (int i = firstVisibleItem; i < firstVisibleItem+visibleItemCount; i++) {
				Character character = owner.appListAdapter.letterAt(i);
				if(!characters.contains(character)){
					characters.add(character);
				}
			}
			if(owner.sideBar != null){
				owner.sideBar.setVisibleChar(characters);
			}
		}
	}
	

}
