/*
 * Declares the hooks the launcher calls on an extension. They cover activity lifecycle steps, some
 * with pre- variants, click handlers that receive the clicked View, yes-or-no queries, state
 * saving and dump output, and overlay setup. Every member is abstract, so an implementation must
 * supply all of them.
 */
package com.pribetix.solo.hola.cm.launcher.control;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.OverlayListener;
import com.pribetix.solo.hola.cm.launcher.TouchBlocker;
import com.pribetix.solo.hola.cm.launcher.view.InsettableFrameLayout;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * What the launcher tells its extension, at the lifecycle and click points of the same names.
 */
public interface LauncherCallbacks {
    void preOnCreate();
    void onNewIntent(Intent intent);
    void onCreate(Bundle savedInstanceState);
    void onClickAllAppsButton(View v);
    void onSaveInstanceState(Bundle outState);
    void onPostCreate(Bundle savedInstanceState);
    void preOnResume();
    void onResume();
    void onStart();
    void onStop();
    void onPause();
    void onDestroy();
    void onHomeIntent();
    boolean handleBackPressed();
    void onLauncherProviderChange();
    void onWorkspaceLockedChanged();
    void onInteractionBegin();
    void onInteractionEnd();
    boolean forceDisableVoiceButtonProxy();
    void populateCustomContentContainer();
    boolean shouldMoveToDefaultScreenOnHomeIntent();
    boolean hasSettings();
    boolean hasLauncherOverlay();
    /**
     * Takes the same arguments as Activity.dump: a line prefix, a descriptor, a writer and an
     * argument array.
     */
    void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    boolean onPrepareOptionsMenu(Menu menu);
    void onClickFolderIcon(View v);
    void onWindowFocusChanged(boolean hasFocus);
    void setOverrideHomeKey(boolean shouldOverrideHomeKey);
    void onClickAppShortcut(View v);
    void onPageSwitch(View v, int page);
    void onClickPagedViewIcon(View v);
    void onClickWallpaperPicker(View v);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onClickSettingsButton(View v);
    void onClickAddWidgetButton(View v);
    /**
     * The list is raw, so element types are not checked here.
     */
    void bindAllApplications(ArrayList apps);
    /**
     * Receives the container frame and the TouchBlocker and returns an OverlayListener for them.
     */
    OverlayListener setLauncherOverlayView(InsettableFrameLayout frame, TouchBlocker touchBlocker);
}
