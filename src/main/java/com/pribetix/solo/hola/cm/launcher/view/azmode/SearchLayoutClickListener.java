/*
 * Gives a tap anywhere on the search bar area the same result as the search button: the search box
 * takes focus.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.view.View;

class SearchLayoutClickListener implements View.OnClickListener {

	final SortAppsCustomizeView owner;
	
	SearchLayoutClickListener(SortAppsCustomizeView owner){
		this.owner = owner;
	
	}
	
	
	@Override
	public void onClick(View v) {
		owner.focusSearch();
	}

}
