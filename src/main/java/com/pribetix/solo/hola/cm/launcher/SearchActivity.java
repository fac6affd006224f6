/*
 * Search screen with a text field, a grid of four site shortcuts and an embedded WebView. onCreate
 * builds the grid from three parallel arrays. It wires the views to helper listeners, a text
 * watcher, a key listener and a handler, and asks for the keyboard on entry. The back key and the
 * back and forward buttons move through the WebView history. updateNavButtons enables each of
 * those buttons only when that direction exists. Flurry keeps a session open from onStart to
 * onStop.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends Activity {
	/**
	 * This listener is created during field initialisation, before onCreate. The margin image and
	 * the clear image share it.
	 */
	private View.OnClickListener clickListener = new SearchClickListener(this);
	private GridView iconGrid;
	ImageView marginImage;
	TextView diverText;
	LinearLayout searchButtonsLayout;
	ImageView clearImage;
	EditText inputEdit;
	/**
	 * Index-aligned with tagNames and tagIcons; onCreate fills all three with four entries.
	 */
	String[] urls;
	private String[] tagNames;
	private int[] tagIcons;
	private List tagItems;
	WebView webView;
	Button stopButton;
	private RelativeLayout webTabLayout;
	ProgressDialog progressDialog;
	Handler uiHandler;

	/**
	 * Looks up both buttons by id on each call and copies canGoBack and canGoForward onto their
	 * enabled state. The result reflects the history only at the moment of the call.
	 */
	final void updateNavButtons() {
		Button backButton = (Button) findViewById(R.id.wv_backButton);
		if (webView.canGoBack()) {
			backButton.setEnabled(true);
		} else {
			backButton.setEnabled(false);
		}
		Button forwardButton = (Button) findViewById(R.id.wv_forwardButton);
		if (webView.canGoForward()) {
			forwardButton.setEnabled(true);
		} else {
			forwardButton.setEnabled(false);
		}
	}

	/**
	 * OnBack, OnForward and OnWvStop each take a View, which is the signature of a layout onClick
	 * handler.
	 */
	public void OnBack(View view) {
		this.webView.goBack();
	}

	public void OnForward(View view) {
		this.webView.goForward();
	}

	public void OnWvStop(View view) {
		this.webView.stopLoading();
		Toast.makeText(this, getString(R.string.wv_stopping), Toast.LENGTH_LONG).show();
	}

	/**
	 * With true, focuses the input and forces the keyboard open. With false, hides the keyboard
	 * through the field's window token and also clears any typed text.
	 */
	public void setKeyboardVisible(boolean flag) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (flag) {
			this.inputEdit.requestFocus();
			// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, as the false branch
			// does.
			imm.showSoftInput(this.inputEdit, InputMethodManager.SHOW_FORCED);
		} else {
			imm.hideSoftInputFromWindow(this.inputEdit.getWindowToken(), 0);
			this.inputEdit.setText("");
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the WebView history; only with no earlier page does the default
		// handling run and finish the activity.
		if (this.webView.canGoBack()) {
			this.webView.goBack();
		} else
			super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_search_view);

		this.tagItems = new ArrayList();
		this.iconGrid = ((GridView) findViewById(R.id.grid_iconTag));
		this.urls = new String[] { "https://www.facebook.com",
				"https://twitter.com", "https://www.youtube.com",
				"https://www.google.com/maps" };
		this.tagNames = new String[] { "FaceBook", "Twitter", "YouTube",
				"GoogleMap" };
		this.tagIcons = new int[] { R.drawable.icon_search_facebook,
				R.drawable.icon_search_twitter, R.drawable.icon_search_youtube,
				R.drawable.icon_search_googlemap };

		// The loop runs over tagNames.length, so tagIcons must hold at least as many entries. Each
		// row becomes a map with the keys img and name.
		for (int i = 0; i < this.tagNames.length; i++) {
			Map map = new HashMap();
			map.put("img", Integer.valueOf(this.tagIcons[i]));
			map.put("name", this.tagNames[i]);
			this.tagItems.add(map);
		}
		// SimpleAdapter binds key img to img_search_tag and key name to text_search_tag, pairing
		// them by position in the two arrays.
		SimpleAdapter sa = new SimpleAdapter(getApplicationContext(),
				this.tagItems, R.layout.foto_search_subs_items, new String[] {
						"img", "name" }, new int[] { R.id.img_search_tag,
						R.id.text_search_tag });
		this.iconGrid.setAdapter(sa);
		this.iconGrid.setOnItemClickListener(new IconItemClickListener(this));

		this.webView = ((WebView) findViewById(R.id.wv_search));
		this.stopButton = ((Button) findViewById(R.id.wv_stopButton));
		this.inputEdit = ((EditText) findViewById(R.id.foto_search_et_input));
		this.searchButtonsLayout = ((LinearLayout) findViewById(R.id.ll_btnsearch));
		this.marginImage = ((ImageView) findViewById(R.id.foto_search_margin));
		this.diverText = ((TextView) findViewById(R.id.foto_search_diver));
		this.clearImage = ((ImageView) findViewById(R.id.foto_search_iv_clear));
		this.webTabLayout = ((RelativeLayout) findViewById(R.id.rl_webview_tab));
		this.marginImage.setOnClickListener(this.clickListener);
		this.clearImage.setOnClickListener(this.clickListener);

		this.uiHandler = new SearchHandler(this);
		// Pages loaded in the embedded view run JavaScript and get built-in pinch zoom.
		this.webView.getSettings().setJavaScriptEnabled(true);
		this.webView.getSettings().setBuiltInZoomControls(true);
		this.webView.setWebViewClient(new SearchWebViewClient(this));
		this.stopButton.setOnClickListener(new StopClickListener(this));
		this.webView.setOnTouchListener(new WebTouchListener(this));

		this.inputEdit = ((EditText) findViewById(R.id.foto_search_et_input));
		// The keyboard shows on entry and the window pans instead of resizing.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		// Text changes and key events on the input go to separate listener objects, each holding
		// this activity.
		this.inputEdit.addTextChangedListener(new SearchTextWatcher(this));
		this.inputEdit.setOnKeyListener(new SearchKeyListener(this));
		// Focus goes to the input last, after all listeners are attached.
		this.inputEdit.requestFocus();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with onEndSession in onStop.
		com.flurry.android.FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.flurry.android.FlurryAgent.onEndSession(this);
	}
}
