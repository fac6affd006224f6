package com.pribetix.solo.hola.cm.launcher.function.hideapp;

import java.util.List;

/**
 * Callback receiving a list of apps.
 */
public interface AppListCallback {
    @SuppressWarnings({"rawtypes"})
    void onAppsSelected(List apps);
}
