/*
 * Shows the hidden (private) apps and can guard them with a PIN or a pattern. On create it reads
 * the lock settings from preferences. It then loads the saved hidden-app keys, which are
 * package#class strings kept in a private file, and matches them against AppData.apps. If the lock
 * state preference is on, it shows the PIN fragment or the pattern view. Adding apps merges them
 * into privateApps and rewrites the file; on destroy, the file contents and the removed-apps list
 * are passed to the result callback. Several lists and mode flags are static, so they outlive a
 * single instance.
 */
package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetix.solo.hola.cm.launcher.Launcher;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivateAppActivity extends Activity implements
		PasswordModeListener, AppListCallback, PasswordStateCallback {
	/**
	 * 0 means no password, 1 means pattern and 2 means PIN, as mapped by loadLockMode from the
	 * lockmodel preference.
	 */
	static int lockMode;

	SharedPreferences prefs;
	static boolean lockState;
	static boolean selectionMode;
	SelectModeDialog selectModeDialog;
	private SetPasswordFragment setPasswordFragment;
	private static final String TAG = PrivateAppActivity.class.getSimpleName();
	LinearLayout privateAppLayout;
	LinearLayout selectAppLayout;
	private LinearLayout addAppLayout;
	LinearLayout setPasswordLayout;
	LinearLayout patternLockLayout;
	private PatternLockView patternLockView;
	LinearLayout noPasswordOption;
	LinearLayout patternOption;
	LinearLayout pinOption;
	Button dialogCancelButton;
	private GridView privateAppGrid;
	private GridView selectAppGrid;
	private ImageView numLockSwitch;
	ImageView noPasswordImage;
	ImageView patternImage;
	ImageView pinImage;
	List appCellViews = new ArrayList();
	List selectedApps = new ArrayList();
	private List allApps = new ArrayList();
	List privateApps = new ArrayList();
	List pendingApps = new ArrayList();
	/**
	 * Static, so it keeps its contents across instances; loadPrivateApps replaces it only when the
	 * file read succeeds.
	 */
	static List hiddenAppKeys = new ArrayList();
	/**
	 * Static; it is handed to the result callback in onDestroy and cleared right after.
	 */
	static List removedApps = new ArrayList();
	View.OnClickListener itemClickListener = new PrivateAppClickListener(this);
	/**
	 * Deserializes one object from an app-private file. Any exception, including a missing file,
	 * returns null. The two streams are closed separately, the file stream first.
	 */
	private Object readObjectFromFile(String paramString) {
		Object localObject = null;

		FileInputStream localFileInputStream = null;
		ObjectInputStream localObjectInputStream = null;
		try {
			localFileInputStream = openFileInput(paramString);
			localObjectInputStream = new ObjectInputStream(localFileInputStream);
			localObject = localObjectInputStream.readObject();
		} catch (Exception localException) {
		} finally {
			if (localFileInputStream != null)
				try {
					localFileInputStream.close();
				} catch (IOException localIOException3) {
					localIOException3.printStackTrace();
				}
			if (localObjectInputStream != null)
				try {
					localObjectInputStream.close();
				} catch (IOException localIOException4) {
					localIOException4.printStackTrace();
				}
		}

		return localObject;
	}

	/**
	 * Returns null before onCreate runs and after onDestroy clears the field.
	 */
	public static PrivateAppActivity getInstance() {
		return instance;
	}

	public static List getRemovedApps() {
		return removedApps;
	}

	@Override
	public void onConfirm() {
		patternLockLayout.setVisibility(View.GONE);
	}

	public void setResultCallback(HideResultCallback paramHideResultCallback) {
		resultCallback = paramHideResultCallback;
	}

	/**
	 * Serializes the object into an app-private file, replacing its earlier contents. IOExceptions
	 * are caught and ignored, so the caller learns nothing of a failed write.
	 */
	public void writeObjectToFile(String paramString, Object paramObject) {

		FileOutputStream localFileOutputStream = null;
		ObjectOutputStream localObjectOutputStream = null;
		try {
			localFileOutputStream = openFileOutput(paramString, MODE_PRIVATE);
			localObjectOutputStream = new ObjectOutputStream(localFileOutputStream);
			localObjectOutputStream.writeObject(paramObject);
		} catch (IOException localIOException) {
		} finally {
			if (localFileOutputStream != null)
				try {
					localFileOutputStream.close();
				} catch (IOException localIOException2) {
				}
			if (localObjectOutputStream != null)
				try {
					localObjectOutputStream.close();
				} catch (IOException localIOException4) {
				}
		}

	}

	/**
	 * Set in onCreate; onDestroy clears it only if it still points to this instance, so an older
	 * activity never unsets a newer one.
	 */
	private static PrivateAppActivity instance;
	private HideResultCallback resultCallback;

	/**
	 * The adapter is built only after saveAppTitles has merged the picked apps, so the grid shows
	 * them straight away.
	 */
	@Override
	public void onAppsSelected(List paramList) {
		pendingApps = paramList;
		privateAppLayout.setVisibility(View.VISIBLE);
		selectAppLayout.setVisibility(View.GONE);
		saveAppTitles();
		setupAdapter();
	}

	public List getPrivateApps() {
		return privateApps;
	}

	public void saveHiddenList(List paramList) {
		writeObjectToFile("APPTITLE_LIST", paramList);
	}

	/**
	 * Resets the edit and selection modes, then adds each app in allApps whose package#class
	 * string equals a saved key, so allApps must be set first. If the read returns null, new
	 * ArrayList throws, the catch ignores it, and hiddenAppKeys and privateApps keep their
	 * previous contents. privateApps is not cleared before the adds.
	 */
	public void loadPrivateApps() {
		editMode = false;
		selectionMode = false;
		try {
			List localList = (List) readObjectFromFile("APPTITLE_LIST");
			hiddenAppKeys = new ArrayList(localList);

			for (int i = 0; i < localList.size(); i++) {
				for (int j = 0; j < this.allApps.size(); j++) {
					String local1 = ((AppInfo) this.allApps.get(j)).componentName.getPackageName() + "#"
							+ ((AppInfo) this.allApps.get(j)).componentName.getClassName();

					if (local1.equals(localList.get(i)))
						privateApps.add(this.allApps.get(j));
				}
			}
		} catch (Exception localException) {
		}
	}

	/**
	 * The pattern view is taken as the first child of its layout, and both the pattern view and
	 * the PIN fragment report back to this activity.
	 */
	public void initViews() {
		privateAppLayout = ((LinearLayout)findViewById(R.id.ll_privateapp));
		selectAppLayout = ((LinearLayout)findViewById(R.id.ll_selectapp));
		setPasswordLayout = ((LinearLayout)findViewById(R.id.ll_setPassword));
		addAppLayout = ((LinearLayout)findViewById(R.id.ll_addapp));
		patternLockLayout = ((LinearLayout)findViewById(R.id.ll_patternview));
		patternLockView = ((PatternLockView)patternLockLayout.getChildAt(0));
		patternLockView.setListener(this);
		setPasswordLayout.setBackgroundResource(R.drawable.privateapp_background);
		patternLockLayout.setBackgroundResource(R.drawable.privateapp_background);
		numLockSwitch = ((ImageView)findViewById(R.id.img_numlockswitch));
		privateAppGrid = ((GridView)findViewById(R.id.grid_privateapp));
		setPasswordFragment = ((SetPasswordFragment)getFragmentManager()
				.findFragmentById(R.id.frag_setpwd));
		setPasswordFragment.setListener(this);
		selectAppGrid = ((GridView)findViewById(R.id.grid_selectapp));

		((ImageView)findViewById(R.id.img_privateapp_back)).setOnClickListener(new CancelClickListener(this));
		addAppLayout.setOnClickListener(new ClearSelectionListener(this));
		numLockSwitch.setOnClickListener(new ShowSelectModeListener(this));
	}

	/**
	 * Merges pendingApps into privateApps, skipping any already present by equals, and adds each
	 * private app's package#class key to hiddenAppKeys if it is absent. It then writes the whole
	 * key list to the file and empties pendingApps. E.g. with keys [a#A] and a new app b/B, the
	 * file ends up holding [a#A, b#B].
	 */
	public void saveAppTitles() {
		for (int j = 0; j < pendingApps.size(); j++) {
			if (!privateApps.contains(pendingApps.get(j)))
				privateApps.add(pendingApps.get(j));
		}
		for (int i = 0; i < privateApps.size(); i++) {
			if (!hiddenAppKeys.contains(((AppInfo)privateApps.get(i))
					.componentName.getPackageName()
					+ "#"
					+ ((AppInfo)privateApps.get(i)).componentName.getClassName())) {
				hiddenAppKeys
						.add(((AppInfo)privateApps.get(i)).componentName.getPackageName()
								+ "#"
								+ ((AppInfo)privateApps.get(i)).componentName
										.getClassName());
			}
		}
		writeObjectToFile("APPTITLE_LIST", hiddenAppKeys);
		pendingApps.clear();
	}

	/**
	 * A new adapter is built on every call; the back key relies on this to redraw the grid when it
	 * leaves edit mode.
	 */
	public void setupAdapter() {
		PrivateAppAdapter privateAppAdapter = new PrivateAppAdapter(this, Launcher.getInstance(), privateApps);
		privateAppGrid.setAdapter(privateAppAdapter);
	}

	@Override
	public void onPasswordAccepted() {
		setPasswordLayout.setVisibility(View.GONE);
	}

	@Override
	public void onPasswordSetupClosed() {
		setPasswordLayout.setVisibility(View.GONE);
		numLockSwitch.setImageResource(R.drawable.icon_hidelock_lock);
	}

	@Override
	public void onPasswordEntryCancelled() {
		finish();
	}

	/**
	 * When the lockmodel string is empty, the old flags are migrated: a set pattern flag wins over
	 * the PIN flag, and with neither flag set NOPWD is stored. Otherwise NUMLOCK maps to 2,
	 * PATTERNLOCK to 1 and any other value to 0. The method always returns null.
	 */
	public Void loadLockMode() {
		if (prefs.getString("private_app_lockmodel", "").equals("")) {
			if (prefs.getBoolean("private_app_patternlock", false)
					|| prefs.getBoolean("private_app_locked", false)) {
				if (prefs.getBoolean("private_app_patternlock", false)) {
					prefs.edit().putString("private_app_lockmodel", "PATTERNLOCK").apply();
					lockMode = 1;
				} else if (prefs.getBoolean("private_app_locked", false)) {
					prefs.edit().putString("private_app_lockmodel", "NUMLOCK").apply();
					lockMode = 2;
				}
			} else {
				prefs.edit().putString("private_app_lockmodel", "NOPWD").apply();
				lockMode = 0;
			}
		} else if (prefs.getString("private_app_lockmodel", "").equals("NUMLOCK")) {
			lockMode = 2;
		} else if (prefs.getString("private_app_lockmodel", "").equals("PATTERNLOCK")) {
			lockMode = 1;
		} else {
			lockMode = 0;
		}
		return null;
	}

	/**
	 * An empty lock model forces the lock state off, both in preferences and in the field.
	 * Otherwise the field is only ever set to true here and never back to false. In onCreate,
	 * loadLockMode runs first and always stores a model, so the first branch does not apply there.
	 */
	public void loadLockState() {
		if (prefs.getString("private_app_lockmodel", "").equals("")) {
			prefs.edit().putBoolean("private_app_lockstate", false).apply();
			lockState = false;
		} else if (prefs.getBoolean("private_app_lockstate", false)) {
			lockState = true;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: prefs must exist before the lock loaders run, allApps before
		// loadPrivateApps, and initViews before setupAdapter, which needs the grid.
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.private_app);
		prefs = this.getSharedPreferences(AppData.getPrefsName(), MODE_PRIVATE);
		loadLockMode();
		loadLockState();
		allApps = AppData.apps;
		loadPrivateApps();
		initViews();
		setupAdapter();
		if (Launcher.getInstance() != null) {
			setResultCallback(Launcher.getInstance());
		}
		// The lock view is chosen from the preference rather than the static lockState field; mode
		// 0 shows neither view.
		if (prefs.getBoolean("private_app_lockstate", false)) {
			switch (lockMode) {
			case 1:
				patternLockLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				setPasswordLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		Map hashMap = new HashMap();
		// The key list is re-read from the file, so the callback gets what was last written to
		// disk.
		hashMap.put("hideListKey", readObjectFromFile("APPTITLE_LIST"));
		hashMap.put("showAgainListKey", getRemovedApps());

		if (this.resultCallback != null) {
			this.resultCallback.onResult(hashMap);
		}
		removedApps.clear();
		if (instance == this)
			instance = null;
	}


	@Override
	public boolean onKeyDown(int paramInt, KeyEvent evt) {
		boolean result = true;

		// A back press that is not a repeat first leaves edit mode, then leaves the selection
		// grid, and only after both falls through to the default handling.
		if ((paramInt == KeyEvent.KEYCODE_BACK) && (evt.getRepeatCount() == 0))
		{
			if (editMode) {
				setupAdapter();
				editMode = false;
				selectionMode = false;
			}
			else if (selectAppLayout.getVisibility() == View.VISIBLE)
			{
				privateAppLayout.setVisibility(View.VISIBLE);
				selectAppLayout.setVisibility(View.GONE);
				selectedApps.clear();
			} else {
				result = super.onKeyDown(paramInt, evt);
			}
		} else {
			result = super.onKeyDown(paramInt, evt);
		}

		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The Flurry analytics session spans the interval between onStart and onStop.
		com.flurry.android.FlurryAgent.onStartSession(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.flurry.android.FlurryAgent.onEndSession(this);
	}

	static boolean editMode = false;
	View.OnLongClickListener itemLongClickListener = new AllAppsLongClickListener(this);
}
