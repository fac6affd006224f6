/*
 * Hosts the A-Z app drawer: a search box, a list with one row per header character, and a side-bar
 * index. The constructor inflates the layout and groups the shared app list by initial into a
 * LetterAdapter. It gives the side bar the sorted keys and wires the side bar to jump the list and
 * the list to highlight the side bar. Helper listener classes reach into its package-private
 * fields to swap adapters and manage the single long-press popup.
 */
package com.pribetix.solo.hola.cm.launcher.view.azmode;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.KeyEventHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class SortAppsCustomizeView extends LinearLayout implements View.OnKeyListener{

	ListView listView;

	private EditText searchEdit;
	SideBar sideBar;

	LetterAdapter appListAdapter;
	
	private  CustomizeListener listener;

	PopupWindow popupWindow;
	
	public SortAppsCustomizeView(Context context) {
		this(context, null);
	}

	public SortAppsCustomizeView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SortAppsCustomizeView(Context context, AttributeSet attrs,
			int defStyle) {
		// Field initializers such as searchWatcher and scrollListener run after super() and before
		// initViews, so they are set when registered. initViews must run before the lines below,
		// which use listView and sideBar.
		super(context, attrs,defStyle);
		initViews(context);
		ArrayList apps = AppData.apps;
		if(apps != null){
			HashMap map= AppGrouper.groupByInitial(apps);
			appListAdapter = new LetterAdapter(this,map,getContext());
			listView.setAdapter(appListAdapter);
			
			List list = new ArrayList();
			Set<Character> keySet = map.keySet();
			for (Character character : keySet) {
				list.add(character);
			}
	        Collections.sort(list);
	        sideBar.setDisplayChar((Character[]) list.toArray(new Character[list.size()]));
		}else{
			HashMap map= new  HashMap();
			appListAdapter = new LetterAdapter(this,map, getContext());
			listView.setAdapter(appListAdapter);
		}
		
		sideBar.setOnTouchingLetterChangedListener(new LetterSelectListener(this));
		listView.setOnScrollListener(scrollListener);
	}
	
	public AbsListView.OnScrollListener scrollListener = new AppListScrollListener(this);

	View.OnLongClickListener longClickListener = new AppLongClickListener(this);
	
	

	TextWatcher searchWatcher = new SearchTextWatcher(this);
	
	SearchResultAdapter searchAdapter = null;
	
	/**
	 * Asks for focus both normally and from touch, so the search box can take focus while the
	 * device is in touch mode.
	 */
	final void focusSearch(){
		searchEdit.requestFocus();
		searchEdit.requestFocusFromTouch();
	}
	
	private void initViews(Context context){
		// Passing this as the root attaches the inflated views directly into this layout.
		View view = View.inflate(context, R.layout.foto_apps_sort_customize_application, this);
		RelativeLayout searchViewLayout=(RelativeLayout) view.findViewById(R.id.foto_apps_list_searchview);
		ImageButton searchImageBtn=(ImageButton) view.findViewById(R.id.foto_apps_list_search);
		searchEdit =(EditText) view.findViewById(R.id.foto_apps_list_edit);
		searchEdit.addTextChangedListener(searchWatcher);
		listView = (ListView) view.findViewById(R.id.foto_apps_listview);
		sideBar = (SideBar) view.findViewById(R.id.foto_apps_slid);
		searchViewLayout.setOnClickListener(new SearchLayoutClickListener(this));
		searchImageBtn.setOnClickListener(new SearchButtonClickListener(this));
	}

	final void dismissPopup(){
		
		// Does nothing when no popup is showing.
		if( popupWindow!=null && popupWindow.isShowing()){
			popupWindow.dismiss();
			popupWindow = null;
		}
	  }
	
	public LetterAdapter getAppListAdapter(){
		return appListAdapter;
	}
	
	public void setListener(CustomizeListener listener) {
		this.listener = listener;
	}

	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key events from app icons are passed to KeyEventHelper, whose result decides whether the
		// key is consumed.
		return KeyEventHelper.handleKey(v, keyCode, event);
	}
	


}
