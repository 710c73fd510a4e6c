package android.app.wallpaper;

/**
 * Host fix, tests only: Robolectric 4.18.1's ShadowWallpaperManager names this API-36 type, which
 * SDK 35's android-all lacks, so WallpaperManager cannot even load. Nothing here uses it.
 */
public final class WallpaperDescription {
}
