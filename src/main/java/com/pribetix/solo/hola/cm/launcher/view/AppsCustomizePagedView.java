package com.pribetix.solo.hola.cm.launcher.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.grid.DeviceProfile;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.util.ArrayList;

/**
 * All apps as pages of allAppsNumCols x allAppsNumRows icons; a tap on an icon goes to the
 * Launcher, a long press drags it onto the workspace.
 */
public class AppsCustomizePagedView extends ViewPager implements View.OnLongClickListener {

	/**
	 * The GridLayout pages built by setApps; the adapter reads them by index.
	 */
	final ArrayList pages = new ArrayList();

	public AppsCustomizePagedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(new PagesAdapter());
		setOnPageChangeListener(new PageListener());
	}

	public void setApps(ArrayList apps) {
		DeviceProfile profile = AppData.getInstance().getDynamicGrid().getDeviceProfile();
		// For example, 4 columns by 5 rows gives 20 per page, so app 20 starts the second page. An
		// empty list leaves no pages.
		int perPage = profile.allAppsNumCols * profile.allAppsNumRows;
		pages.clear();
		for (int i = 0; i < apps.size(); i++) {
			if (i % perPage == 0) {
				GridLayout page = new GridLayout(getContext());
				page.setColumnCount(profile.allAppsNumCols);
				pages.add(page);
			}
			// Each call inflates new icons, and the old pages are dropped whole.
			BubbleTextView icon = (BubbleTextView) View.inflate(getContext(), R.layout.foto_apps_customize_application, null);
			icon.applyFromAppInfo((AppInfo) apps.get(i));
			// The context must be the Launcher, because taps go to its click handler.
			icon.setOnClickListener((Launcher) getContext());
			icon.setOnLongClickListener(this);
			// Columns share the page width equally; rows keep their own height from the top.
			GridLayout.LayoutParams lp = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
					GridLayout.spec(GridLayout.UNDEFINED, 1f));
			lp.width = 0;
			((GridLayout) pages.get(pages.size() - 1)).addView(icon, lp);
		}
		setPageBackgroundsVisible(true);
		// Because getItemPosition returns POSITION_NONE, this replaces every page that is shown.
		getAdapter().notifyDataSetChanged();
	}

	public void setPageBackgroundsVisible(boolean visible) {
		for (int i = 0; i < pages.size(); i++) {
			((View) pages.get(i)).setBackgroundColor(visible ? getResources().getColor(R.color.apps_customize_page) : Color.TRANSPARENT);
		}
	}

	public void setCurrentPage(int page) {
		// Jumps to the page without a smooth scroll.
		setCurrentItem(page, false);
	}

	/**
	 * The page the pager is settling on, which is the current item as soon as a swipe is released.
	 */
	public int getNextPage() {
		return getCurrentItem();
	}

	/**
	 * All apps give way to the workspace, where the icon is dropped.
	 */
	@Override
	public boolean onLongClick(View v) {
		Launcher launcher = (Launcher) getContext();
		// The workspace is shown first, so the drag starts over its current page.
		launcher.showWorkspace();
		launcher.workspace.beginDrag(v);
		return true;
	}

	/**
	 * The page indicator follows the pages.
	 */
	class PageListener extends SimpleOnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			((Launcher) getContext()).navigator.refresh();
		}
	}

	class PagesAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A page is attached only while it is instantiated, and destroyItem removes it, so it
			// never has two parents.
			container.addView((View) pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		// Pages are rebuilt on every setApps, so no old page is kept.
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}
	}
}
