package com.bytedance.sdk.dp.proguard.follow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.buhomepage.viewmodel.DPHomePageViewModel;
import com.bytedance.sdk.dp.server.DPNewsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.ApiUrls;
import unnamed.FollowManager;

@RunWith(RobolectricTestRunner.class)
public class FocusAdapterTest {
    private final DPNewsServer server = new DPNewsServer();

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static String followText(RecyclerView rv, int row) {
        return ((TextView) rv.getChildAt(row).findViewById(R.id.ttdp_user_follow_text)).getText().toString();
    }

    @Test
    public void followAndUnfollowReachTheServerAndAFailureRollsBack() throws Exception {
        String base = server.start();
        DevInfo.sApiHost = base;
        ApiUrls.setBaseUrl(base);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IDPWidget widget = DPSdk.factory().createUserProfile(new DPWidgetUserProfileParam());
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
        RecyclerView rv = activity.findViewById(R.id.ttdp_recycler_view);
        waitFor(() -> rv.getChildCount() > 2);
        assertEquals("已关注", followText(rv, 0));

        rv.getChildAt(0).findViewById(R.id.ttdp_user_follow_text).performClick();
        assertEquals("关注", followText(rv, 0));
        waitFor(() -> !server.isFollowed("user_1") && !FollowManager.getInstance().isPending("user_1"));
        List<String> served = new ArrayList<>();
        new DPHomePageViewModel().loadFocusList(0, (list, more) -> list.forEach(u -> served.add(u.getId())));
        waitFor(() -> !served.isEmpty());
        assertEquals(Arrays.asList("user_2", "user_3", "user_4", "user_5", "user_6"), served);
        rv.getChildAt(0).findViewById(R.id.ttdp_user_follow_text).performClick();
        waitFor(() -> server.isFollowed("user_1") && !FollowManager.getInstance().isPending("user_1"));
        assertEquals("已关注", followText(rv, 0));

        server.stop();
        rv.getChildAt(1).findViewById(R.id.ttdp_user_follow_text).performClick();
        assertEquals("关注", followText(rv, 1));
        waitFor(() -> "取关失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已关注", followText(rv, 1));
    }
}
