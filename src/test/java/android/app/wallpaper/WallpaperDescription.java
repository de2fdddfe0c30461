// Stand-in for a type of Android 16 that Robolectric 4.18.1's wallpaper shadow names in its
// methods; SDK 35 lacks it, and without it WallpaperManager fails to load. Nothing uses it here.
package android.app.wallpaper;

/**
 * Final, with no members and only the implicit constructor.
 */
public final class WallpaperDescription {
}
