/*
 * Moves focus to the owner's search box when the search button is tapped.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

		final SortAppsCustomizeView owner;
	
		SearchButtonClickListener(SortAppsCustomizeView owner){
			this.owner = owner;
		
		}
		
		@Override
		public void onClick(View v) {
			owner.focusSearch();
		}

		
}
