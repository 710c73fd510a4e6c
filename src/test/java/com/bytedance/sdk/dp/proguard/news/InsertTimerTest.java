package com.bytedance.sdk.dp.proguard.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.server.DPNewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class InsertTimerTest {

    private final DPNewsServer server = new DPNewsServer();

    @After
    public void restore() {
        server.stop();
        // the settings outlive the test: the timer's defaults back
        AdConfig.load("{\"insertEnabled\":false,\"awakeSeconds\":-1,\"insertInterval\":60}");
    }

    private static List<String> timerLog() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if ("InsertTimerTask".equals(item.tag)) {
                out.add(item.msg);
            } else if (item.msg != null && item.msg.startsWith("InsertTimerTask: ")) {
                out.add(item.msg.substring("InsertTimerTask: ".length()));
            }
        }
        return out;
    }

    private static void advance(Duration time) {
        Looper timerLooper = null;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if ("InsertTimerThread".equals(looper.getThread().getName())) {
                timerLooper = looper;
            }
        }
        shadowOf(timerLooper).idleFor(time);
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            shadowOf(timerLooper).idle();
        }
    }

    @Test
    public void theInterstitialFiresAfterItsDelayThenLoops() throws Exception {
        // the manager's thread of an earlier test in this JVM is gone with that test's loopers
        Field instance = InsertTimerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the SDK's start loads the server's settings: interstitial on, first after 3 s, then every 30 s
        server.settings.put("insertEnabled", true).put("awakeSeconds", 3).put("insertInterval", 30);
        DPSdkConfig config = new DPSdkConfig(server.start());
        boolean[] loaded = {false};
        config.mSettingsListener = code -> loaded[0] = code == 0;
        DPSdk.init(RuntimeEnvironment.getApplication(), null, config);
        for (int i = 0; i < 200 && !loaded[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mInterstitialCodeId = "news_insert_slot";
        IDPWidget widget = DPSdk.factory().createNewsTabs(params);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        advance(Duration.ofSeconds(2));
        assertEquals("news interaction awake: 3", String.join("|", timerLog()));
        advance(Duration.ofSeconds(1));
        List<String> log = timerLog();
        assertTrue(log.toString(), log.contains("onAdShow"));
        assertTrue(log.toString(), log.contains("onAdClose"));
        assertTrue(log.toString(), log.get(log.size() - 1).startsWith("news interaction loop: 30"));
    }
}
