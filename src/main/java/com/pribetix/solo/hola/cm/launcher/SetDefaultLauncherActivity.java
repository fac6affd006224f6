/*
 * Prompt screen that shows an HTML-formatted message from a string resource, a close image and a
 * set-default button. Each of the two controls has its own click listener, which receives this
 * activity.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

public class SetDefaultLauncherActivity extends Activity {
	private ImageView closeImage;
	private TextView setDefaultButton;
	private TextView promptText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.foto_default_launcher);

		this.closeImage = ((ImageView) findViewById(R.id.foto_default_launcher_close));
		this.setDefaultButton = ((TextView) findViewById(R.id.foto_default_set_launcher));
		this.promptText = ((TextView) findViewById(R.id.foto_default_launcher_prompt));

		// Html.fromHtml turns the markup in foto_home_prompt into styled text before it is shown.
		this.promptText.setText(Html.fromHtml(getString(R.string.foto_home_prompt)));
		this.closeImage.setOnClickListener(new CloseClickListener(this));
		this.setDefaultButton.setOnClickListener(new SetDefaultClickListener(this));
	}
}
