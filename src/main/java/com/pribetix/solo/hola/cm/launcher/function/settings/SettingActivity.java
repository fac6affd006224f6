/*
 * Builds and shows the launcher's settings list. onCreate wires up the views, adapter and
 * preferences; buildItems then fills the adapter with typed SettingItem rows and attaches click
 * handling. Row types are 0 (opens an activity or runs an action), 1 (toggle), 2 (blank spacer)
 * and 3 (icon-only set-default button). onResume drops the set-default row once this app has
 * become the default launcher. The row actions reach back into this activity's package-private
 * fields.
 */
package com.pribetix.solo.hola.cm.launcher.function.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pribetix.solo.hola.cm.launcher.AboutActivity;
import com.pribetix.solo.hola.cm.launcher.R;
import com.pribetix.solo.hola.cm.launcher.function.hideapp.PrivateAppActivity;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;
import com.pribetix.solo.hola.cm.launcher.view.RateDialog;

import java.util.ArrayList;

public class SettingActivity extends Activity {

    private RelativeLayout aboutMeLayout;
    private WindowManager windowManager = null;
    ListView settingList ;
    SettingActivityAdapter adapter;

    /**
     * Kept so AutoRemoveListener can swap this row's switch icon after a toggle.
     */
    SettingItem autoRemoveItem;
    /**
     * Opened in onCreate before buildItems, which reads the auto-remove flag from it.
     */
    SharedPreferences prefs;

    /**
     * Adds the set-default row only when neither the reported default launcher package nor the
     * hard-coded package name equals this app. A null default package skips the early return and
     * also fails the second check, so the row is added.
     */
    private void addSetDefaultItem(ArrayList items) {
        String pkgName = DisplayUtils.getDefaultLauncherPackage(this);

        String curPkgName = this.getApplicationContext().getPackageName();

        if (pkgName != null && curPkgName.equals(pkgName)) {
            return;
        }
        ResolveInfo defaultLaunchInfo = DisplayUtils.getDefaultLauncherInfo(this);

        SettingItem settingItem = new SettingItem(this, "", 3, R.drawable.setting_set_default_btn, R.drawable.setting_set_default_btn, null, new SetDefaultListener(this, defaultLaunchInfo, curPkgName));
        if (!"com.pribetix.solo.hola.cm.launcher".equals(DisplayUtils.getDefaultLauncherPackage(this))) {
            items.add(settingItem);
        }
    }

    /**
     * Exact, case-sensitive match on Build.MANUFACTURER; the null check keeps equals from being
     * called on null.
     */
    final boolean isXiaomi() {
        return (Build.MANUFACTURER != null && Build.MANUFACTURER.equals("Xiaomi"));
    }

    /**
     * Row order here is the on-screen order: spacer, auto-remove toggle, spacer, hide-apps, rate,
     * about, three spacers, and last the optional set-default row. The click listener gets this
     * same list, so at build time its indices match the adapter's copy.
     */
    public void buildItems() {
        ArrayList items = new ArrayList();

        items.add(new SettingItem(this, "", 2, 0, 0, null));

        // Uses the same key and the same default of true as AutoRemoveListener, so the icon shown
        // here agrees with what a tap will flip.
        boolean isAutoRemove = prefs.getBoolean("is_auto_remove_vacany", true);
        autoRemoveItem = (new SettingItem(this,
                getResources().getString(R.string.app_auto_class_as_text),
                1, R.drawable.ic_set_sort,
                isAutoRemove ? R.drawable.ic_set_switch_on : R.drawable.ic_set_switch_off,
                null, new AutoRemoveListener(this)));
        items.add(autoRemoveItem);

        items.add(new SettingItem(this, "", 2, 0, 0, null));

        items.add(new SettingItem(this, getResources()
                .getString(R.string.hide_app_as_text), 0,
                R.drawable.setting_set_eye, R.drawable.setting_back_item,
                PrivateAppActivity.class));

        // This row carries an action, so activate runs ShowRateListener and never starts
        // RateDialog.class as an activity.
        items.add(new SettingItem(this, getResources()
                .getString(R.string.mark_us_as_text), 0,
                R.drawable.setting_score_item, R.drawable.setting_back_item,
                RateDialog.class, new ShowRateListener(this)));

        items.add(new SettingItem(this, getResources()
                .getString(R.string.setting_activity_as_text), 0,
                R.drawable.setting_about_me_item, R.drawable.setting_back_item,
                AboutActivity.class));

        items.add(new SettingItem(this, "", 2, 0, 0, null));

        items.add(new SettingItem(this, "", 2, 0, 0, null));
        items.add(new SettingItem(this, "", 2, 0, 0, null));
        addSetDefaultItem(items);
        adapter.setItems(items);

        // Tapping the layout held in aboutMeLayout closes the screen.
        aboutMeLayout.setOnClickListener(new BackClickListener(this));

        settingList.setOnItemClickListener(new ItemClickListener(this, items));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window rejects feature requests once content is set, so this call must come before
        // setContentView. setFeatureInt has to come after setContentView to fill in the custom
        // title bar.
        this.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.launcher_setting_titilebar);
        this.getWindow().setBackgroundDrawable(getResources().getDrawable(R.color.bkcolor));
        aboutMeLayout = (RelativeLayout)findViewById(R.id.about_me_rl);
        settingList =(ListView) findViewById(R.id.setting_list);
        // The adapter, list and prefs must all exist before buildItems, which uses all three. The
        // adapter is attached to the list only after buildItems has filled it.
        adapter = new SettingActivityAdapter(getApplicationContext());
        prefs = getSharedPreferences(AppData.getPrefsName(), MODE_PRIVATE);
        buildItems();
        settingList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (windowManager != null) {
            windowManager = null;
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once this launcher is the default, drop the "set default" entry
        if ("com.pribetix.solo.hola.cm.launcher".equals(DisplayUtils.getDefaultLauncherPackage(this))) {
            // getItems returns the adapter's own list, so removing from it changes what the
            // adapter shows.
            ArrayList items = adapter.getItems();
            for(Object item:items){
                SettingItem settingItem = (SettingItem)item;
                // Matches on type 3 plus the icon the row is added with.
                if (settingItem.getType() == 3 && settingItem.getLeftIconRes() == R.drawable.setting_set_default_btn){
                    items.remove(settingItem);
                    // Stops right after the removal, because continuing a for-each over a modified
                    // ArrayList would throw ConcurrentModificationException.
                    break;
                }
            }
            // Re-setting the adapter makes the list redraw without the removed row.
            settingList.setAdapter(adapter);
        }


        refreshState();
    }


    private void refreshState() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
