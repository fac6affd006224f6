/*
 * Shows an about screen with a custom title bar, a background colour and the app's version name. A
 * tap on the root layout closes the screen. Flurry logs an event when the screen is created and
 * keeps a session open from onStart to onStop.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;

public class AboutActivity extends Activity {
	private RelativeLayout aboutLayout;
	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, which comes a few lines later, or
		// the window rejects the custom title request.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		com.flurry.android.FlurryAgent.logEvent("AboutActivity");
		setContentView(R.layout.activity_about);
		// Works only because FEATURE_CUSTOM_TITLE was requested above; it fills that custom title slot with
		// the title bar layout.
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.about_me_titlebar);
		getWindow()
				.setBackgroundDrawable(getResources().getDrawable(R.color.bkcolor));
		this.aboutLayout = ((RelativeLayout) findViewById(R.id.about_me_rl));
		// AboutCloseListener finishes this activity, so a tap on the layout that no child consumes
		// ends the screen.
		this.aboutLayout.setOnClickListener(new AboutCloseListener(this));

		this.versionText = ((TextView) findViewById(R.id.ime_version_tv));
		this.versionText.setText(DisplayUtils.getVersionName());
	}

	@Override
	protected void onStart() {
		super.onStart();
		// This call is paired with onEndSession in onStop.
		com.flurry.android.FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.flurry.android.FlurryAgent.onEndSession(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
