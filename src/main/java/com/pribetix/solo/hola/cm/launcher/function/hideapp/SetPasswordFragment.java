/*
 * Hosts the four-digit PIN screen. It inflates its layout, binds the prompt, four dot views and
 * the buttons, and fills a number-pad grid. Its package-visible fields are the shared state that
 * PasswordDigitClickListener and the forgot-password classes read and change, while listener
 * reports outcomes to the host activity. Preferences are opened in onAttach, before onCreateView
 * runs initViews, which reads them to choose between verify mode and setup mode.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;

import java.util.ArrayList;

public class SetPasswordFragment extends Fragment
{
	private View rootView;
	PasswordModeListener listener;
	SharedPreferences prefs;
	private NumberPadAdapter adapter;
	private GridView passwordGrid;
	TextView promptText;
	/**
	 * Stays empty unless initViews finds the locked flag; the digit listener compares four-digit
	 * entries against it.
	 */
	String storedPassword = "";
	TextView cancelButton;
	private TextView forgetButton;
	/**
	 * Images for keys 1 to 9, then 0, in the order NumberPadAdapter is given them.
	 */
	int[] digitImageIds = new int[] { R.drawable.num_password_1, R.drawable.num_password_2, R.drawable.num_password_3, R.drawable.num_password_4, R.drawable.num_password_5, R.drawable.num_password_6, R.drawable.num_password_7, R.drawable.num_password_8, R.drawable.num_password_9, R.drawable.num_password_0 };
	/**
	 * One dot per PIN digit; each index matches a digit's position in currentInput.
	 */
	ImageView[] dotViews = new ImageView[4];
	/**
	 * Holds the first setup entry until the confirming entry is compared with it; currentInput
	 * holds the digits as they are typed.
	 */
	ArrayList firstEntry = new ArrayList();
	ArrayList currentInput = new ArrayList();

	public void initViews() {
		this.passwordGrid = ((GridView)this.rootView
				.findViewById(R.id.grid_selectpassword));
		this.promptText = ((TextView)this.rootView
				.findViewById(R.id.foto_textview_password));
		this.cancelButton = ((TextView)this.rootView
				.findViewById(R.id.foto_password_cancel_delete));
		this.forgetButton = ((TextView)this.rootView
				.findViewById(R.id.foto_password_forget));
		this.dotViews[0] = ((ImageView)this.rootView
				.findViewById(R.id.enterPassword_one));
		this.dotViews[1] = ((ImageView)this.rootView
				.findViewById(R.id.enterPassword_two));
		this.dotViews[2] = ((ImageView)this.rootView
				.findViewById(R.id.enterPassword_three));
		this.dotViews[3] = ((ImageView)this.rootView
				.findViewById(R.id.enterPassword_four));
		this.cancelButton.setOnClickListener(new PasswordDigitClickListener2(this));

		// The locked flag means verify mode: the prompt asks for the PIN and the stored PIN is
		// loaded. Otherwise the forget link is made invisible but still keeps its layout space.
		if (this.prefs.getBoolean("private_app_locked", false)) {
			this.promptText.setText(R.string.foto_set_password_inputpassword);
			this.storedPassword = this.prefs.getString("private_app_password",
					"");
		} else {
			this.forgetButton.setVisibility(View.INVISIBLE);
		}

		setupGrid();
		this.passwordGrid
				.setOnItemClickListener(new PasswordDigitClickListener(this));

		this.forgetButton.setOnClickListener(new ForgetPasswordClickListener(this));
	}

	public void setListener(PasswordModeListener paramPasswordModeListener) {
		listener = paramPasswordModeListener;
	}

	public void setupGrid() {
		adapter = new NumberPadAdapter(this,
				getActivity());
		passwordGrid.setAdapter(adapter);
		// A transparent selector hides the grid's default highlight on tap.
		passwordGrid.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	}

	@Override
	public void onAttach(Activity paramActivity) {
		// prefs must be set here because onCreateView, which runs after attach, reads it in
		// initViews.
		this.prefs = paramActivity.getSharedPreferences(
				AppData.getPrefsName(), Context.MODE_PRIVATE);
		super.onAttach(paramActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.setpassword_fragment,
				container, false);
		initViews();
		return this.rootView;
	}
}
