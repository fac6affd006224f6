package com.pribetix.solo.hola.cm.launcher.function.wallpaper;

class WallpaperFailureRunnable implements Runnable {
    final SetWallpaperTask task;

    WallpaperFailureRunnable(SetWallpaperTask setWallpaperTask) {
        task = setWallpaperTask;
    }

    @Override
    public void run() {
        // Hides the same views as the success path, without any toast.
        WallpaperImageShowActivity.fragmentLayout.setVisibility(4);
        task.activity.loadingProgress.setVisibility(4);
    }
}
