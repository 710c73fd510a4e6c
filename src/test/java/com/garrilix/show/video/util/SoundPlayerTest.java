package com.garrilix.show.video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** The coin sound: play starts the raw file, release stops and frees it. */
@RunWith(RobolectricTestRunner.class)
public class SoundPlayerTest {

    @Test
    public void playsTheCoinSoundAndReleaseStopsIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(100, 0));
        SoundPlayer player = SoundPlayer.getInstance();
        player.play();
        Field f = SoundPlayer.class.getDeclaredField("mediaPlayer");
        f.setAccessible(true);
        MediaPlayer mp = (MediaPlayer) f.get(player);
        assertTrue(mp.isPlaying());
        player.play();
        assertEquals(mp, f.get(player));

        player.release();
        assertEquals(null, f.get(player));
        assertEquals(ShadowMediaPlayer.State.END, org.robolectric.Shadows.shadowOf(mp).getState());
    }
}
