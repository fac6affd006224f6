/*
 * Stand-in, for the tests only, for the Android 16 class android.app.wallpaper.WallpaperDescription:
 * Robolectric 4.18.1's ShadowWallpaperManager names it in a method signature, but the SDK 35
 * android-all jar has no such class, so WallpaperManager could not be loaded at all without it.
 */
package android.app.wallpaper;

/**
 * No members; only the class has to exist for loading.
 */
public final class WallpaperDescription {
}
