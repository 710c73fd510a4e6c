package com.garrilix.show.video.service;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import unnamed.AppConfig;
import unnamed.LogUtils;

/**
 * The live wallpaper: loops the video saved under KEY_WALLPAPER_SAVE_PATH, muted, on the
 * wallpaper's surface while it is visible.
 */
public class LiveWallpaperService extends WallpaperService {

    /** True when the current wallpaper is this app's live wallpaper. */
    public static boolean isLiveWallpaperRunning(Context context, String packageName) {
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && TextUtils.equals(info.getPackageName(), packageName)
                && TextUtils.equals(info.getServiceName(), LiveWallpaperService.class.getName());
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {
        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            String path = AppConfig.INSTANCE.getString("KEY_WALLPAPER_SAVE_PATH", "");
            if (TextUtils.isEmpty(path)) return;
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0, 0);
                player.setOnPreparedListener(mp -> {
                    if (isVisible()) mp.start();
                });
                player.prepareAsync();
            } catch (Exception e) {
                LogUtils.d("LiveWallpaperService", "cannot play " + path + ": " + e);
                release();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (player == null) return;
            try {
                if (visible) player.start(); else player.pause();
            } catch (IllegalStateException e) {
                // not prepared yet: onPrepared starts it
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            release();
        }

        private void release() {
            if (player != null) player.release();
            player = null;
        }
    }
}
