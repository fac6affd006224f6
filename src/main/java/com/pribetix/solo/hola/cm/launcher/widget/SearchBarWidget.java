/*
 * Inflates the search bar layout into itself during construction and wires its search button so a
 * click opens SearchActivity through SearchClickListener. Each constructor reaches inflateViews
 * through the three-argument one.
 */
package com.pribetix.solo.hola.cm.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.pribetix.solo.hola.cm.launcher.R;

public class SearchBarWidget extends RelativeLayout {

	private RelativeLayout searchContainer;
	private Button searchButton;

	public SearchBarWidget(Context context) {
		this(context, null);
	}

	public SearchBarWidget(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SearchBarWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateViews();
	}

	private void inflateViews() {
		// Attaching to this view makes the layout's children its own, so the findViewById calls
		// below can find them.
		LayoutInflater.from(getContext()).inflate(R.layout.search_drop_target_bar, this, true);
		searchContainer = (RelativeLayout) findViewById(R.id.rl_searchview);
		// search
		searchButton = (Button) searchContainer.findViewById(R.id.top_searchButton);
		searchButton.setOnClickListener(new SearchClickListener(this));
	}
}
