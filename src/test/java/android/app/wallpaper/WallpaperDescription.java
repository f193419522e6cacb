package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its method
 * signatures; Android 15's jar lacks it, so without this empty class WallpaperManager cannot load
 * on SDK 35. Tests only.
 */
public final class WallpaperDescription {
}
