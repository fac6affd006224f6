/*
 * Home-screen activity that builds the workspace, page indicator, all-apps pane and folders, turns
 * stored items into icon, folder and widget views, and saves user edits (adds, deletes, new
 * folders, widgets) through LauncherStore. The bind methods, all but bindItem, first call
 * waitUntilResume, so binds that arrive between onPause and onResume queue in bindOnResume and
 * replay in order; activity results wait the same way. The state field records whether the
 * workspace or all apps shows, and each transition starts from newStateAnimator, which cancels the
 * one before. Widgets go from the add-widget button through the system picker, an optional
 * configure activity, applyPending and completeAddAppWidget. Most lifecycle callbacks and clicks
 * are also passed to the optional LauncherCallbacks hook.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.widget.Toast;
import com.pribetix.solo.hola.cm.launcher.compat.AppWidgetHelper;
import com.pribetix.solo.hola.cm.launcher.compat.UserKey;
import com.pribetix.solo.hola.cm.launcher.control.LauncherCallbacks;
import com.pribetix.solo.hola.cm.launcher.function.settings.SettingActivity;
import com.pribetix.solo.hola.cm.launcher.function.wallpaper.WallpaperActivity;
import com.pribetix.solo.hola.cm.launcher.function.weather.IpLocationLoader;
import com.pribetix.solo.hola.cm.launcher.model.LauncherLoader;
import com.pribetix.solo.hola.cm.launcher.model.LauncherStore;
import com.pribetix.solo.hola.cm.launcher.utils.DisplayUtils;
import com.pribetix.solo.hola.cm.launcher.model.app.AppInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.AppWidgetItemInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.LauncherItemInfo;
import com.pribetix.solo.hola.cm.launcher.view.DragLayer;
import com.pribetix.solo.hola.cm.launcher.view.DropTargetView;
import com.pribetix.solo.hola.cm.launcher.view.PageIndicator;
import com.pribetix.solo.hola.cm.launcher.view.Workspace;
import com.pribetix.solo.hola.cm.launcher.widget.NormalModeView;
import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.List;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.function.hideapp.HideResultCallback;
import com.pribetix.solo.hola.cm.launcher.model.item.FolderInfo;
import com.pribetix.solo.hola.cm.launcher.model.item.ShortcutInfo;
import com.pribetix.solo.hola.cm.launcher.model.AppData;
import com.pribetix.solo.hola.cm.launcher.view.BubbleTextView;
import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizePagedView;
import com.pribetix.solo.hola.cm.launcher.view.AppsCustomizeTabHost;
import com.pribetix.solo.hola.cm.launcher.view.CellLayout;
import com.pribetix.solo.hola.cm.launcher.view.azmode.AppGrouper;
import com.pribetix.solo.hola.cm.launcher.view.azmode.SortAppsCustomizeView;
import com.pribetix.solo.hola.cm.launcher.view.folder.Folder;
import com.pribetix.solo.hola.cm.launcher.view.folder.FolderIcon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public class Launcher extends Activity implements View.OnClickListener, HideResultCallback {

    /**
     * The most recently created launcher. onCreate sets it, and onDestroy clears it only when no
     * newer instance has replaced it.
     */
    private static Launcher instance;
    /**
     * Static, so it outlives an activity recreation in the same process. onCreate starts
     * LoadStateTask only while it is still null, and onScreenStateLoaded compares the current
     * configuration against it.
     */
    static ScreenState screenState;
    // Delay before ScrollToPageTask runs its onDone.
    static final int defaultDelay = 500;
    /**
     * Milliseconds (3 s) before StartSetDefaultLauncherRunnable runs after onCreate.
     */
    static final int SET_DEFAULT_DELAY = 3000;

    public Workspace workspace;
    public DragLayer dragLayer;
    public PageIndicator navigator;
    public View deleteTarget;
    View searchView;
    View searchContainer;
    View popupAnchor;
    Runnable postDrawRunnable;
    /**
     * NONE until onCreate finishes, then WORKSPACE. onClickAllAppsButton and showWorkspace switch
     * it as soon as a transition starts, not when it ends.
     */
    LauncherState state = LauncherState.NONE;
    /**
     * A WidgetMessageHandler: sendAdvanceMessage schedules what 1 on it, and onResult sends what 2
     * with the hide and show lists.
     */
    Handler handler;
    public SharedPreferences launcherPrefs;
    SharedPreferences weatherPrefs;
    public LauncherCallbacks hook;
    public LauncherStore store;
    LauncherLoader loader;
    private View.OnTouchListener touchListener;
    private LauncherReceiver closeDialogsReceiver;
    private LauncherChangeObserver widgetResetObserver;
    /**
     * The page to show once binding ends. It is read from the "currentPage" key that
     * onSaveInstanceState writes, and is 0 on a fresh start.
     */
    private int restorePage;
    /**
     * Starts true, so binds that arrive before the first onResume are queued too.
     */
    private boolean paused = true;
    /**
     * Deferred binds and activity results in arrival order. waitUntilResume fills it; onResume
     * runs and clears it.
     */
    private final ArrayList<Runnable> bindOnResume = new ArrayList<Runnable>();

    /**
     * Null before the first onCreate and after the current instance's onDestroy.
     */
    public static Launcher getInstance() {
        return instance;
    }

    public void setHook(LauncherCallbacks hook) {
        this.hook = hook;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook sees preOnCreate before the activity's own super.onCreate runs.
        if (hook != null) {
            hook.preOnCreate();
        }
        super.onCreate(savedInstanceState);
        // Set before the layout inflates: NormalModeView looks the launcher up in onFinishInflate.
        instance = this;
        launcherPrefs = getSharedPreferences(AppData.getPrefsName(), MODE_PRIVATE);
        weatherPrefs = getSharedPreferences("weather_config", MODE_PRIVATE);
        handler = new WidgetMessageHandler(this);
        store = new LauncherStore(this);
        // The widget host is listening before the layout inflates and before any widget is bound;
        // onDestroy stops it.
        appWidgetHost = new AppWidgetHost(this, APPWIDGET_HOST_ID);
        appWidgetHost.startListening();
        setContentView(R.layout.launcher);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        workspace = (Workspace) findViewById(R.id.workspace);
        navigator = (PageIndicator) findViewById(R.id.page_indicator);
        // The indicator needs the workspace, and setupAllApps later adds the all-apps pages to it,
        // so both views must be found first.
        navigator.workspace = workspace;
        deleteTarget = findViewById(R.id.delete_target);
        searchContainer = findViewById(R.id.search_bar);
        searchView = findViewById(R.id.rl_searchview);
        searchView.setOnClickListener(new OpenSearchClickListener(this));
        popupAnchor = findViewById(R.id.menu_button);
        findViewById(R.id.settings_button).setOnClickListener(new SettingsButtonClickListener(this));
        findViewById(R.id.wallpaper_button).setOnClickListener(new WallpaperButtonClickListener(this));
        findViewById(R.id.add_widget_button).setOnClickListener(new AddWidgetButtonClickListener(this));
        // Must follow the findViewById calls above, since setupAllApps uses navigator and
        // popupAnchor.
        setupAllApps();
        // Registered here and unregistered in onDestroy; keep the two together.
        registerReceiver(closeDialogsReceiver = new LauncherReceiver(this), new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        // Watches the appWidgetReset URI under this package's settings authority. The true flag
        // includes descendant URIs.
        getContentResolver().registerContentObserver(Uri.parse("content://" + getPackageName() + ".settings/appWidgetReset"),
                true, widgetResetObserver = new LauncherChangeObserver(this));
        if (hook != null) {
            hook.onCreate(savedInstanceState);
            if (hook.hasLauncherOverlay()) {
                workspace.setOverlay(hook.setLauncherOverlayView(dragLayer, new WorkspaceTouchBlocker(this)));
            }
        }
        // Only the first launcher in a process loads the stored screen state; later recreations
        // reuse the static copy.
        if (screenState == null) {
            new LoadStateTask(this).execute();
        }
        restorePage = savedInstanceState == null ? 0 : savedInstanceState.getInt("currentPage");
        loader = new LauncherLoader(this);
        // A missing first-install flag counts as true. finishBindingItems reads the same flag to
        // pick its follow-up task.
        loader.startLoader(launcherPrefs.getBoolean("isFirstInstallLauncher", true));
        state = LauncherState.WORKSPACE;
        IpLocationLoader.lookup(new WeatherLoadListener(this));
        // Runs only when another package is reported as the default home. The runnable is then
        // posted SET_DEFAULT_DELAY later.
        if (!getPackageName().equals(DisplayUtils.getDefaultLauncherPackage(this))) {
            handler.postDelayed(new StartSetDefaultLauncherRunnable(this), SET_DEFAULT_DELAY);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (hook != null) {
            hook.onPostCreate(savedInstanceState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hook != null) {
            hook.onStart();
        }
    }

    /** Binds that came while paused run now, in order. */
    @Override
    protected void onResume() {
        if (hook != null) {
            hook.preOnResume();
        }
        super.onResume();
        // Cleared before the replay, so each queued bind sees paused as false in waitUntilResume.
        // It then runs instead of adding itself again to the list being iterated.
        paused = false;
        for (Runnable bind : bindOnResume) {
            bind.run();
        }
        // Cleared after the loop, not inside it, because removing entries during the for-each
        // would throw.
        bindOnResume.clear();
        if (hook != null) {
            hook.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, binds and activity results are queued until onResume.
        paused = true;
        if (hook != null) {
            hook.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hook != null) {
            hook.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeDialogsReceiver);
        getContentResolver().unregisterContentObserver(widgetResetObserver);
        loader.stop();
        appWidgetHost.stopListening();
        store.close();
        // During a recreation a newer Launcher may already have set instance, so it is cleared
        // only while it still points here.
        if (instance == this) {
            instance = null;
        }
        if (hook != null) {
            hook.onDestroy();
        }
    }

    /** Home pressed while home: the folder closes, the default page and the workspace show. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only ACTION_MAIN, the home intent, resets the screen; every intent still reaches the
        // hook below.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            closeFolder();
            if (hook != null) {
                hook.onHomeIntent();
            }
            // Without a hook, page 0 always shows; a hook may opt out.
            if (hook == null || hook.shouldMoveToDefaultScreenOnHomeIntent()) {
                workspace.setCurrentPage(0);
            }
            // Posted, so it runs on a later pass of the main loop, after this intent is handled.
            workspace.post(new ConditionalHideTask(this, false, null));
        }
        if (hook != null) {
            hook.onNewIntent(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate into restorePage.
        outState.putInt("currentPage", workspace.getCurrentPage());
        if (hook != null) {
            hook.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hook != null) {
            hook.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Returning false keeps the options menu from showing, so without a hook there is no menu.
        return hook != null && hook.onPrepareOptionsMenu(menu);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        if (hook != null) {
            hook.dump(prefix, fd, writer, args);
        }
    }

    /** Back goes to the hook first (it closes the overlay), then closes all apps or the folder. */
    @Override
    public void onBackPressed() {
        if (hook != null && hook.handleBackPressed()) {
            return;
        }
        // closeFolder returns early when no folder is attached, so back on a plain workspace has
        // no effect here.
        if (state == LauncherState.APPS_CUSTOMIZE) {
            showWorkspace();
        } else {
            closeFolder();
        }
    }

    /** The stored locale, mcc and mnc (defaults when none are stored). */
    static void loadScreenState(Launcher launcher, ScreenState state) {
        // The "screen_state" prefs file holds the locale under "label", mcc under "index" and mnc
        // under "slot"; saveScreenState writes the same keys.
        SharedPreferences prefs = launcher.getSharedPreferences("screen_state", MODE_PRIVATE);
        // A missing locale reads as null, so on the first run onScreenStateLoaded counts it as
        // changed.
        state.locale = prefs.getString("label", null);
        state.mcc = prefs.getInt("index", -1);
        state.mnc = prefs.getInt("slot", -1);
    }

    static void saveScreenState(Launcher launcher, ScreenState state) {
        // commit writes synchronously, so the calling thread waits until the file is written.
        launcher.getSharedPreferences("screen_state", MODE_PRIVATE).edit().putString("label", state.locale)
                .putInt("index", state.mcc).putInt("slot", state.mnc).commit();
    }

    /** A new locale, mcc or mnc since the last run is stored, and cached labels are read again. */
    void onScreenStateLoaded() {
        Configuration config = getResources().getConfiguration();
        ScreenState now = new ScreenState();
        now.locale = config.locale.toString();
        now.mcc = config.mcc;
        now.mnc = config.mnc;
        // Requires screenState to be non-null. Example: stored "en_US" with mcc 310 against
        // current "en_US" with mcc 311 differ on mcc, so the new state is saved and the icon cache
        // is cleared. If all three values match, nothing happens.
        if (!now.locale.equals(screenState.locale) || now.mcc != screenState.mcc || now.mnc != screenState.mnc) {
            // Replaced at once, before the asynchronous save, so later checks compare against the
            // new values.
            screenState = now;
            new SaveStateTask(this, now).execute();
            AppData.getInstance().getIconCache().clear();
        }
    }

    /** Starts the tapped app; a folder icon opens its folder; the all-apps button opens all apps. */
    public void onClick(View v) {
        Object tag = v.getTag();
        // The all-apps button is matched by view type before any tag is checked.
        if (v instanceof NormalModeView) {
            onClickAllAppsButton(v);
        } else if (tag instanceof ShortcutInfo || tag instanceof AppInfo) {
            try {
                // An AppInfo gives its intent through getIntent(), a ShortcutInfo through its
                // intent field. FLAG_ACTIVITY_NEW_TASK is required to start an activity in its own
                // task.
                startActivity(new Intent(tag instanceof AppInfo ? ((AppInfo) tag).getIntent() : ((ShortcutInfo) tag).intent)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // A missing activity only shows a toast; the steps below still run.
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
            // Only apps started from the app list post DelayedShowRunnable, defaultDelay (500 ms)
            // later.
            if (tag instanceof AppInfo) {
                workspace.postDelayed(new DelayedShowRunnable(this), defaultDelay);
            }
            // The hook hears onClickPagedViewIcon for apps and onClickAppShortcut for shortcuts.
            if (hook != null && tag instanceof AppInfo) {
                hook.onClickPagedViewIcon(v);
            } else if (hook != null) {
                hook.onClickAppShortcut(v);
            }
        } else if (tag instanceof FolderInfo) {
            // A FolderInfo tag is assumed to sit on a FolderIcon; a tag of any other type is
            // ignored.
            openFolder((FolderIcon) v);
            if (hook != null) {
                hook.onClickFolderIcon(v);
            }
        }
    }

    public View.OnTouchListener getTouchListener() {
        // Created on first use and shared by every icon that createShortcut makes.
        if (touchListener == null) {
            touchListener = new TouchFeedbackListener(this);
        }
        return touchListener;
    }

    /** The lists are copied: the caller clears its own right after this call. */
    public void onResult(Map map) {
        Bundle data = new Bundle();
        // A missing key becomes an empty list, so the handler always finds both lists.
        data.putStringArrayList("hideListKey", copyList(map.get("hideListKey")));
        data.putStringArrayList("showAgainListKey", copyList(map.get("showAgainListKey")));
        // The work goes to the handler's looper as message what 2 instead of running here.
        Message message = handler.obtainMessage(2);
        message.setData(data);
        handler.sendMessage(message);
    }

    private static ArrayList<String> copyList(Object list) {
        // Unchecked cast: the value must be a List of Strings. A null value becomes an empty list.
        return list == null ? new ArrayList<String>() : new ArrayList<String>((List<String>) list);
    }

    void onClickSettingsButton(View v) {
        startActivity(new Intent(this, SettingActivity.class));
        if (hook != null) {
            hook.onClickSettingsButton(v);
        }
    }

    void onClickWallpaperPicker(View v) {
        startActivity(new Intent(this, WallpaperActivity.class));
        if (hook != null) {
            hook.onClickWallpaperPicker(v);
        }
    }

    void setSearchVisible(boolean visible, Runnable onDone) {
        // GONE, not INVISIBLE, so the hidden bar takes no space.
        searchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // The focus request is posted, so it runs after this visibility change has been
            // handled.
            searchView.post(new FocusSearchTask(this));
        }
        // onDone runs synchronously, before the posted focus request.
        if (onDone != null) {
            onDone.run();
        }
    }

    public void closeSystemDialogs() {
        // Closes the window's open option and context panels, then any open folder.
        getWindow().closeAllPanels();
        closeFolder();
    }

    /** An icon view for the item: a tap starts it, a long press drags it. */
    public View createShortcut(ShortcutInfo info) {
        // Inflated with no parent, so no layout params come from a parent here.
        BubbleTextView view = (BubbleTextView) View.inflate(this, R.layout.foto_apps_customize_application, null);
        view.applyFromShortcutInfo(info);
        view.setOnClickListener(this);
        // The workspace is the long-click listener for item views here, in bindFolders,
        // createFolder and bindAppWidget.
        view.setOnLongClickListener(workspace);
        view.setOnTouchListener(getTouchListener());
        return view;
    }

    public void bindItem(ShortcutInfo info) {
        // Adds the view at once; unlike the other bind methods it does not go through
        // waitUntilResume.
        workspace.addInScreen(createShortcut(info), info);
    }

    /** Puts the shortcut on the drop target at the given item's place and stores it. */
    void addItem(DropTargetView target, ShortcutInfo info, LauncherItemInfo place) {
        // Only container, page and cell come from place; the spans stay as info has them.
        info.container = LauncherItemInfo.CONTAINER_DESKTOP;
        info.screenId = place.screenId;
        info.cellX = place.cellX;
        info.cellY = place.cellY;
        // Stored first, then the view goes onto the target.
        store.add(info);
        target.addItemView(createShortcut(info), info);
    }

    /** An app dropped on a free cell: asks whether to add it there. */
    public void confirmAdd(CellLayout page, AppInfo app, int[] cell) {
        // cell holds {x, y}, and the place takes the page's screenId.
        LauncherItemInfo place = new LauncherItemInfo();
        place.screenId = page.screenId;
        place.cellX = cell[0];
        place.cellY = cell[1];
        new AlertDialog.Builder(this).setMessage(getString(R.string.add_item_message, app.title))
                .setPositiveButton(R.string.add_item, new AddWidgetDialogListener(this, page, app.getKey(), place))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** An item dropped on the delete target: asks to delete it, or every icon of its app. */
    public void confirmDelete(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage(R.string.delete_item_message)
                .setPositiveButton(R.string.delete_item, new DeleteViewDialogListener(this, v))
                .setNegativeButton(android.R.string.cancel, null);
        // The extra button shows only for a shortcut with an app key. Any other tag gets only
        // delete and cancel.
        if (v.getTag() instanceof ShortcutInfo && ((ShortcutInfo) v.getTag()).getKey() != null) {
            builder.setNeutralButton(R.string.remove_app_items, new AppItemDialogListener(this, ((ShortcutInfo) v.getTag()).getKey()));
        }
        builder.show();
    }

    /** Takes the item off its page and out of the store; a widget also frees its id. */
    void deleteView(View v) {
        LauncherItemInfo info = (LauncherItemInfo) v.getTag();
        workspace.removeFromPage(v);
        store.delete(info);
        if (info instanceof AppWidgetItemInfo) {
            // Removes the host view from the advance map, so sendAdvanceMessage stops scheduling
            // once no advancing widget is left.
            widgetsToAdvance.remove(v);
            new DeleteWidgetTask(this, ((AppWidgetItemInfo) info).appWidgetId).execute();
        }
    }

    /** While paused, a bind waits (as the given runnable) until onResume. */
    private boolean waitUntilResume(Runnable bind) {
        // Callers must return when this is true and do the work only when it is false. The
        // runnable is what onResume runs in their place.
        if (paused) {
            bindOnResume.add(bind);
        }
        return paused;
    }

    public void bindScreens(ArrayList screenIds) {
        if (waitUntilResume(new LauncherListRunnable(this, screenIds))) {
            return;
        }
        // Elements must be Long screen ids.
        for (Object screenId : screenIds) {
            // Pages already on the workspace are skipped, so a repeated id adds no second page.
            if (workspace.getCellLayout((Long) screenId) == null) {
                workspace.addPage((Long) screenId);
            }
        }
    }

    /** Binds items[start..end): icons, then folders, widgets. */
    public void bindItems(ArrayList items, int start, int end, boolean forceAnimate) {
        if (waitUntilResume(new RangeTask(this, items, start, end, forceAnimate))) {
            return;
        }
        // Folders are gathered by id and bound after this range's icons and widgets; a repeated id
        // keeps the last FolderInfo.
        HashMap folders = new HashMap();
        // end is exclusive: start 2 and end 5 bind items 2, 3 and 4.
        for (int i = start; i < end; i++) {
            LauncherItemInfo info = (LauncherItemInfo) items.get(i);
            if (info instanceof FolderInfo) {
                folders.put(info.id, info);
            } else if (info instanceof AppWidgetItemInfo) {
                // bindAppWidget checks paused again. It is false here, so the widget binds now.
                bindAppWidget(info);
            } else {
                // Anything that is not a folder or a widget must be a ShortcutInfo, or the cast
                // throws.
                View view = createShortcut((ShortcutInfo) info);
                workspace.addInScreen(view, info);
                if (forceAnimate) {
                    // Only icons fade in, using the animator's default duration; widgets and
                    // folders appear at once.
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).start();
                }
            }
        }
        bindFolders(folders);
    }

    public void bindFolders(HashMap folders) {
        if (waitUntilResume(new ApplyItemsTask(this, folders))) {
            return;
        }
        // HashMap order is unspecified, so folders bind in no set order.
        for (Object info : folders.values()) {
            FolderIcon icon = FolderIcon.fromXml(this, workspace, (FolderInfo) info);
            icon.setOnLongClickListener(workspace);
            workspace.addInScreen(icon, (FolderInfo) info);
        }
    }

    /** Binds new screens and items; each added app not on the desktop yet gets an icon at a free cell. */
    public void bindAppsAdded(ArrayList screenIds, ArrayList items, ArrayList animatedItems, ArrayList apps) {
        if (waitUntilResume(new ReorderTask(this, screenIds, items, animatedItems, apps))) {
            return;
        }
        // Screens first, so the pages exist for the items bound next.
        bindScreens(screenIds);
        // Plain items bind without animation; animatedItems use the fade-in.
        bindItems(items, 0, items.size(), false);
        bindItems(animatedItems, 0, animatedItems.size(), true);
        // -1 means no icon was placed; otherwise it holds the page of the last icon placed.
        long screenId = -1;
        for (Object app : apps) {
            // An app gets an icon only when none exists for its key and user. Example: with app A
            // already on screen 2 and app B on no screen, only B is placed, and screenId becomes
            // B's page.
            if (workspace.findItems(((AppInfo) app).getKey(), ((AppInfo) app).user).isEmpty()) {
                ShortcutInfo info = ((AppInfo) app).makeShortcut();
                // placeItem picks the page and cell before the shortcut is stored and bound.
                workspace.placeItem(info);
                store.add(info);
                bindItem(info);
                screenId = info.screenId;
            }
        }
        if (screenId != -1) {
            // Posted, so it runs after the binds above have been handled.
            handler.post(new LauncherLongRunnable(this, screenId));
        }
        // The all-apps pages and the A-Z list are rebuilt from AppData.apps after each added
        // batch.
        refreshAllApps();
    }

    public void bindAppsUpdated(ArrayList apps) {
        if (waitUntilResume(new LauncherListUpdateRunnable(this, apps))) {
            return;
        }
        for (Object app : apps) {
            // Every workspace view for the app's key and user is updated, so each of their tags
            // must be a ShortcutInfo.
            for (View view : workspace.findItems(((AppInfo) app).getKey(), ((AppInfo) app).user)) {
                ShortcutInfo info = (ShortcutInfo) view.getTag();
                info.title = ((AppInfo) app).title;
                info.setIcon(((AppInfo) app).icon);
                store.update(info);
            }
        }
        // A single refresh is posted after all updates rather than one per view.
        workspace.post(new WorkspaceRefreshRunnable(this));
        refreshAllApps();
    }

    public void bindComponentsRemoved(ArrayList packageNames, ArrayList apps, UserKey user) {
        if (waitUntilResume(new LauncherTwoListRunnable(this, packageNames, apps, user))) {
            return;
        }
        // Removals that come without a reason pass reason 0.
        bindComponentsRemovedWithReason(packageNames, apps, user, 0);
    }

    /** The apps' icons leave the desktop and the store, whatever the reason. */
    public void bindComponentsRemovedWithReason(ArrayList packageNames, ArrayList apps, UserKey user, int reason) {
        if (waitUntilResume(new LauncherIndexedListRunnable(this, packageNames, apps, user, reason))) {
            return;
        }
        for (Object app : apps) {
            // Icons are removed by app key, for the given user only.
            workspace.removeItems(((AppInfo) app).getKey(), user);
        }
        for (Object packageName : packageNames) {
            // The cached icons of each removed package for that user are dropped too.
            AppData.getInstance().getIconCache().removePackage((String) packageName, user);
        }
        refreshAllApps();
    }

    /** After the first frame the saved page (page 0 on a first install) shows. */
    public void finishBindingItems(boolean upgradePath) {
        if (waitUntilResume(new LauncherFlagRunnable(this, upgradePath))) {
            return;
        }
        // postDrawRunnable must be set before the draw listener below is added. A first-install
        // flag that is set or missing (default true) picks MarkFirstInstallTask as the scroll's
        // follow-up; otherwise NoopTask.
        postDrawRunnable = new ScrollToPageTask(this, restorePage, launcherPrefs.getBoolean("isFirstInstallLauncher", true)
                ? new MarkFirstInstallTask(this) : new NoopTask(this));
        workspace.getViewTreeObserver().addOnDrawListener(new OneShotDrawListener(this));
        refreshAllApps();
        if (hook != null) {
            // The hook gets the same AppData.apps list that refreshAllApps has just shown.
            hook.bindAllApplications(AppData.apps);
        }
    }

    /**
     * The transition in progress, if any; newStateAnimator replaces it.
     */
    AnimatorSet currentAnimator;
    /**
     * The view faded in for all apps; it draws through a hardware layer during the fade.
     */
    View animatedView;
    AppsCustomizeTabHost appsCustomizeTabHost;
    AppsCustomizePagedView appsCustomizeContent;
    SortAppsCustomizeView sortAppsCustomizeView;

    /**
     * Finds the all-apps views (the pages and the A-Z list share the tab host) and shows the list
     * when APPLICATION_LIST_MODE was kept.
     */
    void setupAllApps() {
        appsCustomizeTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsCustomizeContent = (AppsCustomizePagedView) findViewById(R.id.apps_customize_pane_content);
        sortAppsCustomizeView = (SortAppsCustomizeView) findViewById(R.id.apps_sort_customize);
        sortAppsCustomizeView.setListener(new LauncherCallbackStub(this));
        // Lets the page indicator see the all-apps pages as well as the workspace pages.
        navigator.appsPages = appsCustomizeContent;
        popupAnchor.setOnClickListener(new AppListPopupClickListener(this));
        // The list mode is stored in launcherPrefs; when it is missing, pages are shown.
        if (launcherPrefs.getBoolean("APPLICATION_LIST_MODE", false)) {
            switchToListMode();
        }
    }

    /**
     * Fades all apps in over the workspace; the button is hidden while all apps grow over it.
     */
    public void onClickAllAppsButton(View v) {
        AnimatorSet anim = newStateAnimator();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(appsCustomizeTabHost, "alpha", 0f, 1f);
        animatedView = appsCustomizeTabHost;
        // Both views draw through hardware layers during the fades; LayerTypeResetListener is
        // attached to the fade-in.
        animatedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        workspace.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        fadeIn.addListener(new LayerTypeResetListener(this));
        anim.playTogether(fadeIn, ObjectAnimator.ofFloat(workspace, "alpha", 1f, 0f));
        // 300 ms.
        anim.setDuration(ALL_APPS_ANIM_DURATION);
        anim.addListener(new VisibilityAnimListener(this, false, v));
        anim.addListener(new AppsTransitionEndListener(this, workspace, true, appsCustomizeTabHost, workspace, null, appsCustomizeContent));
        appsCustomizeContent.setPageBackgroundsVisible(false);
        appsCustomizeTabHost.bringToFront();
        // Posted, so the animation starts after bringToFront and the page-background change have
        // been handled.
        appsCustomizeTabHost.post(new AppsAnimStartTask(this, anim, workspace, true, appsCustomizeTabHost, appsCustomizeTabHost, 0f,
                new ArrayList(Arrays.asList(appsCustomizeTabHost, workspace))));
        // Set before the fade ends, so back pressed during the fade already goes to showWorkspace.
        state = LauncherState.APPS_CUSTOMIZE;
        if (hook != null) {
            hook.onClickAllAppsButton(v);
        }
    }

    public void showWorkspace() {
        // Animated, with no delay and no callback.
        showWorkspace(true, 0, null);
    }

    /**
     * Fades all apps out and the workspace back in; onComplete runs at the end, or at once when all
     * apps do not show.
     */
    void showWorkspace(boolean animated, int delay, Runnable onComplete) {
        // In any state but APPS_CUSTOMIZE, spring-loaded included, no animation runs and
        // onComplete runs synchronously.
        if (state != LauncherState.APPS_CUSTOMIZE) {
            if (onComplete != null) {
                onComplete.run();
            }
            return;
        }
        AnimatorSet anim = newStateAnimator();
        anim.playTogether(ObjectAnimator.ofFloat(appsCustomizeTabHost, "alpha", 1f, 0f), ObjectAnimator.ofFloat(workspace, "alpha", 0f, 1f));
        // Not animated means duration 0: the views jump to their end values, and the end listener
        // still runs.
        anim.setDuration(animated ? ALL_APPS_ANIM_DURATION : 0);
        anim.setStartDelay(delay);
        workspace.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        anim.addListener(new AppsTransitionCompleteListener(this, appsCustomizeTabHost, animated, workspace, onComplete, workspace, workspace, appsCustomizeContent));
        // Posted like the all-apps start, so the animation begins on a later pass.
        workspace.post(new AppsLayerTask(this, anim, appsCustomizeTabHost, animated, workspace, new ArrayList(Arrays.asList(workspace))));
        // Set at once, before the fade finishes.
        state = LauncherState.WORKSPACE;
    }

    /**
     * A view taking part in a workspace / all-apps transition shows while it runs; once the way
     * back to the workspace has ended, only the workspace stays. The page indicator follows the
     * pages that show.
     */
    void setViewVisibility(View v, boolean animated, boolean atEnd) {
        // Example: at the end of the way back, the tab host becomes GONE while the workspace stays
        // VISIBLE; mid-transition both show. The animated flag does not change the outcome.
        v.setVisibility(atEnd && v != workspace ? View.GONE : View.VISIBLE);
        navigator.refresh();
    }

    /**
     * Cancels a running transition, so its end listeners settle the views, and starts a new one.
     */
    AnimatorSet newStateAnimator() {
        if (currentAnimator != null) {
            // When a running set is cancelled, Android calls onAnimationCancel and then
            // onAnimationEnd on its listeners.
            currentAnimator.cancel();
        }
        currentAnimator = new AnimatorSet();
        return currentAnimator;
    }

    /**
     * The pages fade out, then the A-Z list takes their place in the tab host.
     */
    void switchToListMode() {
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(appsCustomizeContent, "alpha", 1f, 0f);
        fadeOut.addListener(new WorkspaceFadeListener(this, appsCustomizeContent, false, sortAppsCustomizeView));
        // Uses its own AnimatorSet, not currentAnimator, so newStateAnimator cannot cancel it. The
        // start is posted until the current pass has been handled.
        appsCustomizeContent.post(new AnimateTogetherTask(this, new AnimatorSet(), Arrays.asList(fadeOut)));
    }

    void refreshAllApps() {
        // Both views take AppData.apps; the A-Z list groups it by initial letter.
        appsCustomizeContent.setApps(AppData.apps);
        sortAppsCustomizeView.getAppListAdapter().updateData(AppGrouper.groupByInitial(AppData.apps));
    }

    static final int ALL_APPS_ANIM_DURATION = 300;

    /**
     * The folder last opened; it counts as open only while it is attached to a parent.
     */
    public Folder folderView;

    /**
     * Shows the icon's folder over the drag layer; while it is open the icon's cell shows the
     * leave-behind ring instead.
     */
    public void openFolder(FolderIcon folderIcon) {
        // Only one folder at a time: while a folder view is attached, including during its close
        // fade, another open is ignored.
        if (folderView != null && folderView.getParent() != null) {
            return;
        }
        FolderInfo info = (FolderInfo) folderIcon.getTag();
        folderView = folderIcon.folder;
        dragLayer.addView(folderView);
        // The icon hides while the ring marks its cell.
        folderIcon.setVisibility(View.INVISIBLE);
        workspace.getCellLayout(info.screenId).setFolderLeaveBehindCell(info.cellX, info.cellY);
        // 200 ms fade-in.
        ObjectAnimator.ofFloat(folderView, "alpha", 0f, 1f).setDuration(FOLDER_ANIM_DURATION).start();
    }

    /**
     * Fades the open folder out; FolderAnimationListener then takes it off the drag layer.
     */
    public void closeFolder() {
        // No-op when no folder is open.
        if (folderView == null || folderView.getParent() == null) {
            return;
        }
        FolderInfo info = (FolderInfo) folderView.folderIcon.getTag();
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderView, "alpha", 1f, 0f).setDuration(FOLDER_ANIM_DURATION);
        // The folder stays attached during the fade; the listener gets the page and the icon that
        // openFolder changed.
        animator.addListener(new FolderAnimationListener(this, workspace.getCellLayout(info.screenId), folderView.folderIcon));
        animator.start();
    }

    /**
     * Puts a new folder in the target's cell holding the target's item and the dragged one.
     */
    public FolderIcon createFolder(CellLayout layout, BubbleTextView target, ShortcutInfo dragged) {
        // The target must be a shortcut icon.
        ShortcutInfo targetInfo = (ShortcutInfo) target.getTag();
        FolderInfo info = new FolderInfo();
        info.title = getString(R.string.folder_name);
        // The folder takes the target's container, page and cell. The target view leaves the
        // layout before the folder is stored and added.
        info.container = targetInfo.container;
        info.screenId = targetInfo.screenId;
        info.cellX = targetInfo.cellX;
        info.cellY = targetInfo.cellY;
        layout.removeView(target);
        store.add(info);
        FolderIcon folderIcon = FolderIcon.fromXml(this, layout, info);
        folderIcon.setOnLongClickListener(workspace);
        layout.addItemView(folderIcon, info);
        // The animation receives both shortcut infos.
        folderIcon.performCreateAnimation(targetInfo, dragged);
        return folderIcon;
    }

    static final int FOLDER_ANIM_DURATION = 200;

    /**
     * The id AppWidgetHost uses to keep this host's widget ids apart from other hosts'.
     */
    static final int APPWIDGET_HOST_ID = 1024;
    /**
     * Request codes for the widget picker and the configure activity; applyPending tells the two
     * results apart by them.
     */
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_APPWIDGET = 9;
    /**
     * Milliseconds between widget advances: 20 s.
     */
    static final long ADVANCE_INTERVAL = 20000;

    AppWidgetHost appWidgetHost;
    // Where a picked widget goes: the page shown when the add-widget button was clicked.
    LauncherItemInfo pendingAddInfo = new LauncherItemInfo();
    // The activity result to apply (what = request code, arg1 = result code, obj = data).
    Message pending;
    /**
     * Maps the host view to its provider info for each bound widget whose provider sets
     * autoAdvanceViewId. An empty map stops the advance messages.
     */
    final HashMap<View, AppWidgetProviderInfo> widgetsToAdvance = new HashMap<View, AppWidgetProviderInfo>();

    /** Allocates a widget id and lets the user pick a widget for it. */
    void onClickAddWidgetButton(View v) {
        pendingAddInfo.container = LauncherItemInfo.CONTAINER_DESKTOP;
        // The pages are the workspace's children in page order, so the child at the current page
        // is that page's CellLayout.
        pendingAddInfo.screenId = ((CellLayout) workspace.getChildAt(workspace.getCurrentPage())).screenId;
        Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        // The id is allocated here, before any widget is picked.
        pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetHost.allocateAppWidgetId());
        startActivityForResult(pickIntent, REQUEST_PICK_APPWIDGET);
        if (hook != null) {
            hook.onClickAddWidgetButton(v);
        }
    }

    /** A result that comes while paused waits, like the binds, until onResume. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the latest result is kept; a second result that arrives before onResume replaces
        // the first in pending.
        pending = Message.obtain(null, requestCode, resultCode, 0, data);
        ClearPendingRunnable apply = new ClearPendingRunnable(this);
        // Android delivers activity results before onResume, so this usually waits.
        if (!waitUntilResume(apply)) {
            apply.run();
        }
        if (hook != null) {
            hook.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A picked widget (the picker has bound it) with a configure activity is configured first;
     * otherwise the pick or configure result completes or cancels the add.
     */
    void applyPending(Message result) {
        // A result with no data gives id -1.
        int appWidgetId = result.obj == null ? -1 : ((Intent) result.obj).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        AppWidgetHelper helper = AppWidgetHelper.getInstance(this);
        // Example: a pick with RESULT_OK whose provider has a configure activity starts it with
        // REQUEST_CREATE_APPWIDGET (5). That result comes back here with what 5 and takes the
        // second branch. Because of the short-circuit, getInfo runs only after RESULT_OK.
        if (result.what == REQUEST_PICK_APPWIDGET && result.arg1 == RESULT_OK && helper.getInfo(appWidgetId).configure != null) {
            helper.startConfigure(helper.getInfo(appWidgetId), appWidgetId, this, appWidgetHost, REQUEST_CREATE_APPWIDGET);
        } else if (result.what == REQUEST_PICK_APPWIDGET || result.what == REQUEST_CREATE_APPWIDGET) {
            CellLayout layout = workspace.getCellLayout(pendingAddInfo.screenId);
            // The target page is marked drop-pending before DropPendingRunnable runs on a later
            // pass.
            layout.setDropPending(true);
            workspace.post(new DropPendingRunnable(this, result.arg1, appWidgetId, layout));
        }
    }

    /** Adds the widget, or frees its id when the pick or its configuration was cancelled. */
    void completeTwoStageWidgetDrop(int resultCode, int appWidgetId) {
        if (resultCode == RESULT_OK) {
            new AddWidgetRunnable(this, appWidgetId, null, 1).run();
        } else {
            new DeleteWidgetTask(this, appWidgetId).execute();
            new LauncherHideRunnable(this).run();
        }
    }

    /**
     * Stores the widget at the first free cells of the page its minimum size needs (the first free
     * place of the desktop when that page is full) and binds it.
     */
    void completeAddAppWidget(int appWidgetId, long container, long screenId, AppWidgetHostView hostView,
            AppWidgetProviderInfo appWidgetInfo) {
        // Callers may pass null; the info is then looked up by id.
        if (appWidgetInfo == null) {
            appWidgetInfo = AppWidgetHelper.getInstance(this).getInfo(appWidgetId);
        }
        CellLayout layout = workspace.getCellLayout(screenId);
        AppWidgetItemInfo info = new AppWidgetItemInfo(appWidgetId);
        // Spans come from the minimum size as 1 + (min - 1) * cells / size, capped at the grid.
        // Example: with 4 columns, a 1000 px width and minWidth 300, 1 + 299*4/1000 = 1 + 1 = 2
        // columns; minWidth 1000 gives 1 + 3 = 4. The layout must have been laid out, since a zero
        // width divides by zero.
        info.spanX = Math.min(layout.columns, 1 + (appWidgetInfo.minWidth - 1) * layout.columns / layout.getWidth());
        // Rows work the same way: with 5 rows, a 1200 px height and minHeight 250, 1 + 249*5/1200
        // = 1 + 1 = 2.
        info.spanY = Math.min(layout.rows, 1 + (appWidgetInfo.minHeight - 1) * layout.rows / layout.getHeight());
        int[] cell = new int[2];
        // When the spans fit, findVacantCell fills cell with {x, y}.
        if (layout.findVacantCell(cell, info.spanX, info.spanY)) {
            info.container = container;
            info.screenId = screenId;
            info.cellX = cell[0];
            info.cellY = cell[1];
        } else {
            // placeItem sets the container, page and cell itself; in that case the given container
            // and screenId are not used.
            workspace.placeItem(info);
        }
        // Stored, then bound through bindAppWidget, which queues itself while paused.
        store.add(info);
        bindAppWidget(info);
    }

    /**
     * Binds a stored widget: its host view goes on the workspace (showing its error state when the
     * provider is gone), and auto-advances when it asks to.
     */
    void bindAppWidget(LauncherItemInfo item) {
        if (waitUntilResume(new ApplyInfoTask(this, item))) {
            return;
        }
        int appWidgetId = ((AppWidgetItemInfo) item).appWidgetId;
        AppWidgetProviderInfo appWidgetInfo = AppWidgetHelper.getInstance(this).getInfo(appWidgetId);
        AppWidgetHostView hostView = appWidgetHost.createView(this, appWidgetId, appWidgetInfo);
        hostView.setOnLongClickListener(workspace);
        workspace.addInScreen(hostView, item);
        // View.NO_ID means the provider has no view to advance.
        if (appWidgetInfo != null && appWidgetInfo.autoAdvanceViewId != View.NO_ID) {
            widgetsToAdvance.put(hostView, appWidgetInfo);
            // Each newly bound advancing widget restarts the 20 s countdown.
            sendAdvanceMessage(ADVANCE_INTERVAL);
        }
    }

    /** Advances the auto-advancing widgets after the delay (WidgetMessageHandler, what = 1), while the launcher lives. */
    void sendAdvanceMessage(long delay) {
        // Removing first keeps at most one advance message pending.
        handler.removeMessages(1);
        // isDestroyed stops a destroyed launcher from scheduling more advances.
        if (!widgetsToAdvance.isEmpty() && !isDestroyed()) {
            handler.sendEmptyMessageDelayed(1, delay);
        }
    }

    /** Spring-loaded mode (all apps hidden while an item is dropped) gives way to the workspace. */
    void exitSpringLoadedDragModeDelayed(boolean successfulDrop, int delay, Runnable onCompleteRunnable) {
        if (state == LauncherState.APPS_CUSTOMIZE_SPRING_LOADED) {
            // The state goes back to APPS_CUSTOMIZE first because showWorkspace only animates from
            // that state. In any other state this method does nothing, and onCompleteRunnable does
            // not run; successfulDrop is not read.
            state = LauncherState.APPS_CUSTOMIZE;
            showWorkspace(true, delay, onCompleteRunnable);
        }
    }

    /** The host listens again after the widgets were reset. */
    void onAppWidgetReset() {
        // The host was first started in onCreate; this starts it listening again.
        appWidgetHost.startListening();
    }
}
