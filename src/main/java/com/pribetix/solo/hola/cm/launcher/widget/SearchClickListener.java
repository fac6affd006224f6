/*
 * Starts SearchActivity from the search bar's context when clicked, building a new Intent on each
 * click.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Intent;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.SearchActivity;

class SearchClickListener implements View.OnClickListener{

	final SearchBarWidget widget;
	
	SearchClickListener(SearchBarWidget widgetIn){
		widget = widgetIn;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(widget.getContext(), SearchActivity.class);
		widget.getContext().startActivity(intent);
	}

}
