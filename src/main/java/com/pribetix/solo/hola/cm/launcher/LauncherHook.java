/*
 * Launcher callbacks whose only real behavior is a search overlay. setLauncherOverlayView gives
 * the overlay its touch blocker and frame, inflates the overlay layout and returns the controller
 * as the OverlayListener. handleBackPressed closes the overlay while it is open. Most lifecycle
 * and click hooks are empty. The fixed answers report that an overlay exists, that there are no
 * settings and no voice-button override, and that a home intent moves to the default screen.
 */
package com.pribetix.solo.hola.cm.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.pribetix.solo.hola.cm.launcher.control.LauncherCallbacks;
import com.pribetix.solo.hola.cm.launcher.view.InsettableFrameLayout;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

public class LauncherHook implements LauncherCallbacks {

	/**
	 * Supplies the layout inflater the overlay uses in inflateInto.
	 */
	final LauncherExtension extension;

	/**
	 * Created in the constructor, so it exists before setLauncherOverlayView; its views and host
	 * stay null until that call.
	 */
	SearchOverlayController overlay;

	public LauncherHook(LauncherExtension extension) {
		this.extension = extension;
		this.overlay = new SearchOverlayController(this);
	}
	

	@Override
	public void preOnCreate() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onClickAllAppsButton(View v) {
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onPostCreate(Bundle finalState) {
	}

	@Override
	public void preOnResume() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onHomeIntent() {

	}

	@Override
	public boolean handleBackPressed() {
		// Consumes back only while the overlay is open; otherwise it returns false so that the
		// caller handles back.
		if (overlay.isOpen()) {
			overlay.hide();
			return true;
		}
		return false;
	}

	@Override
	public void onLauncherProviderChange() {

	}

	@Override
	public void onWorkspaceLockedChanged() {

	}

	@Override
	public void onInteractionBegin() {

	}

	@Override
	public void onInteractionEnd() {

	}

	@Override
	public boolean forceDisableVoiceButtonProxy() {
		return false;
	}

	@Override
	public void populateCustomContentContainer() {

	}

	@Override
	public boolean shouldMoveToDefaultScreenOnHomeIntent() {
		return true;
	}

	@Override
	public boolean hasSettings() {
		return false;
	}

	@Override
	public boolean hasLauncherOverlay() {
		return true;
	}

	@Override
	public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
			String[] args) {
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return false;
	}

	@Override
	public void onClickFolderIcon(View focus) {
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void setOverrideHomeKey(boolean shouldOverrideHomeKey) {
	}

	@Override
	public void onClickAppShortcut(View focus) {
	}

	@Override
	public void onPageSwitch(View focus, int shaderColor) {
	}

	@Override
	public void onClickPagedViewIcon(View focus) {
	}

	@Override
	public void onClickWallpaperPicker(View focus) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onClickSettingsButton(View focus) {
	}

	@Override
	public void onClickAddWidgetButton(View focus) {
	}

	@Override
	public void bindAllApplications(ArrayList views) {
	}

	@Override
	public OverlayListener setLauncherOverlayView(InsettableFrameLayout frame,
			TouchBlocker gestureController) {
		// The host must be set before any show or slideIn call, because both of them read it.
		overlay.setHost(gestureController);
		// Attaches the overlay layout to the frame and looks up the overlay and search box views
		// in it.
		overlay.inflateInto(frame);
		return overlay;
	}

}
