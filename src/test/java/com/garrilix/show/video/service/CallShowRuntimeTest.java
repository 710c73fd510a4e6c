package com.garrilix.show.video.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import org.robolectric.RuntimeEnvironment;

import com.garrilix.show.R;
import com.garrilix.show.video.ui.activity.SetWallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CallShowRuntimeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The overlay's root in the window manager, or null. */
    private View overlay() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(WindowManager.class));
        for (View v : wm.getViews()) {
            if (v.findViewById(R.id.video_view) != null) return v;
        }
        return null;
    }

    private void call(int state, String number) {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(state, number);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap (down and up in place) on the overlay's knob [id]. */
    private void tap(View overlay, int id) {
        View knob = overlay.findViewById(id);
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        knob.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void incomingCallShowsChosenVideoAndNumberUntilIdle() {
        AppConfig.INSTANCE.putString("KEY_CALL_SHOW_VIDEO_SAVE_PATH", "/data/jlCallShow/show.mp4");
        Robolectric.setupService(PhoneVideoService.PhoneListenerService.class).onListenerConnected();

        call(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        View v = overlay();
        assertNotNull(v);
        assertNotNull(v.findViewById(R.id.get_call));
        assertEquals("/data/jlCallShow/show.mp4", shadowOf((VideoView) v.findViewById(R.id.video_view)).getVideoPath());
        assertEquals("13800138000", ((TextView) v.findViewById(R.id.number_tv)).getText().toString());
        // no READ_CONTACTS: the name field says so, the number field keeps the number
        assertEquals("获联系人失败\n请手动开启联系人权限", ((TextView) v.findViewById(R.id.name_tv)).getText().toString());

        tap(v, R.id.get_call);
        assertNull(overlay());
        call(TelephonyManager.CALL_STATE_OFFHOOK, "");
        View calling = overlay();
        assertNotNull(calling.findViewById(R.id.tv_phone_calling_time));
        assertEquals("13800138000", ((TextView) calling.findViewById(R.id.number_tv)).getText().toString());
        assertEquals("获联系人失败\n请手动开启联系人权限", ((TextView) calling.findViewById(R.id.name_tv)).getText().toString());

        call(TelephonyManager.CALL_STATE_IDLE, "");
        assertNull(overlay());

        call(TelephonyManager.CALL_STATE_RINGING, "13900139000");
        tap(overlay(), R.id.end_call);
        assertNull(overlay());
    }

    @Test
    public void noCallShowChosenShowsNothing() {
        PhoneVideoService.PhoneListenerService.initSystemCallCore();
        call(TelephonyManager.CALL_STATE_RINGING, "13800138000");
        assertNull(overlay());
    }

    @Test
    public void wallpaperChosenOnSetWallpaperPagePlaysSavedVideo() throws Exception {
        String path = "/data/jlCallShow/wall.mp4";
        AppConfig.INSTANCE.putString("KEY_WALLPAPER_SAVE_PATH", path);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER_COMPONENT);
        SetWallpaperActivity page = Robolectric.setupActivity(SetWallpaperActivity.class);
        page.findViewById(R.id.setWallpaperTv).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        ComponentName component = chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
        assertEquals(LiveWallpaperService.class.getName(), component.getClassName());

        WallpaperManager.getInstance(app).setWallpaperComponent(component);
        assertTrue(LiveWallpaperService.isLiveWallpaperRunning(app, app.getPackageName()));

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MediaPlayer[] player = new MediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player[0] = p);
        WallpaperService.Engine engine = Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        shadowOf(Looper.getMainLooper()).idle();
        engine.onVisibilityChanged(true);
        assertEquals(DataSource.toDataSource(path), ((ShadowMediaPlayer) Shadow.extract(player[0])).getDataSource());
        assertTrue(player[0].isPlaying());
    }
}
