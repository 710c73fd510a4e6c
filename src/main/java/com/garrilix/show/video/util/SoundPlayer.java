/*
 * Plays one bundled sound effect through a lazily created MediaPlayer held by a single shared
 * instance, and release frees the players.
 */
package com.garrilix.show.video.util;

import android.media.MediaPlayer;

import com.garrilix.common.app.AppCommon;
import com.garrilix.show.R;

public class SoundPlayer {
    private MediaPlayer mediaPlayer;
    private MediaPlayer effectPlayer;

    private SoundPlayer() {
    }

    private static SoundPlayer instance;

    /**
     * The method itself is synchronized, so only one instance is ever created even though the
     * inner check locks again.
     */
    public static synchronized SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                    return instance;
                }
            }
        }
        return instance;
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            // Clearing the field makes the next play create a fresh player.
            mediaPlayer = null;
        }
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

    public void play() {
        try {
            if (mediaPlayer == null) {
                // MediaPlayer.create returns null when it cannot prepare the resource, hence the
                // check below.
                mediaPlayer = MediaPlayer.create(AppCommon.instance.getApplicationContext(), R.raw.add_red_sound);
                mediaPlayer.setVolume(1.0f, 1.0f);
            }
            if (mediaPlayer != null) {
                // A call while the sound is playing is ignored instead of restarting it.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
