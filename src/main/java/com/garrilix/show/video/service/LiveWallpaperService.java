package com.garrilix.show.video.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.service.wallpaper.WallpaperService;

/** The live wallpaper that plays the chosen video (path in KEY_WALLPAPER_SAVE_PATH). */
public class LiveWallpaperService extends WallpaperService {

    /** True when the live wallpaper now set is this app's. */
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && info.getPackageName().equals(packageName);
    }

    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }
}
