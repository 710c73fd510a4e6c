package com.bytedance.sdk.dp.proguard.drawad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.server.DPContentServer;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AdCacheManager;
import unnamed.AdModel;

/** The draw feed as the SDK factory creates it, over the loopback content server and the ad SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DrawFeedTest {
    private final DPContentServer server = new DPContentServer();
    private final List<String> adEvents = new ArrayList<>();
    private final List<String> feedEvents = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        DPSdk.init(RuntimeEnvironment.getApplication(), null, new DPSdkConfig(server.start()));
        TTAdNative.sNextAds = null;
        TTAdNative.sNextErrorCode = 0;
    }

    @After
    public void tearDown() {
        server.stop();
        AdCacheManager.getInstance().remove(0);
        AdCacheManager.getInstance().adListenerMap.clear();
    }

    private DPDrawFragment host(String drawCodeId, String nativeCodeId) {
        DPWidgetDrawParams params = DPWidgetDrawParams.obtain();
        params.mDrawAdCodeId = drawCodeId;
        params.mDrawNativeAdCodeId = nativeCodeId;
        params.mAdListener = new IDPAdListener() {
            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                adEvents.add("start " + map.get("ad_id"));
            }

            @Override
            public void onDPAdPlayPause(Map<String, Object> map) {
                adEvents.add("pause");
            }

            @Override
            public void onDPAdPlayComplete(Map<String, Object> map) {
                adEvents.add("complete");
            }
        };
        params.mListener = new IDPDrawListener() {
            @Override
            public void onDPVideoPlay(Map<String, Object> map) {
                feedEvents.add("play " + map.get("position"));
            }
        };
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DPDrawFragment fragment = (DPDrawFragment) DPSdk.factory().createDraw(params).getFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getCount() > 0 && feedEvents.contains("play 0"));
        return fragment;
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not met", condition.getAsBoolean());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper to ms after the time from (a fade running then ends first). */
    private static void idleTo(long from, long ms) {
        idle(from + ms - SystemClock.uptimeMillis());
    }

    private static View swipe(DPDrawFragment fragment, int position) {
        ((ViewPager2) fragment.getView()).setCurrentItem(position, false);
        idle(50);
        return ((DrawAdapter) ((ViewPager2) fragment.getView()).getAdapter()).getHolder(position).getItemView();
    }

    private static TTDrawFeedAd ad(String videoUrl, Map<String, Object> extra) {
        return new TTDrawFeedAd(RuntimeEnvironment.getApplication(), "好物", "限时特惠", "品牌店", "去看看", null, 15, videoUrl, extra);
    }

    @Test
    public void swipesFromVideosOntoAnAdPageThatReportsStartCompleteAndPause() {
        DPDrawFragment feed = host("draw1", null);
        DrawAdapter adapter = (DrawAdapter) ((ViewPager2) feed.getView()).getAdapter();
        assertEquals(DrawAdapter.TYPE_VIDEO, adapter.getItemViewType(1));
        assertEquals(DrawAdapter.TYPE_AD, adapter.getItemViewType(2));

        ViewGroup frame = swipe(feed, 2).findViewById(R.id.ttdp_draw_item_ad_frame);
        waitFor(() -> adEvents.contains("start draw1"));
        assertEquals(1, frame.getChildCount());
        idle(15_500);
        assertTrue(adEvents.contains("complete"));
        swipe(feed, 3);
        assertEquals("pause", adEvents.get(adEvents.size() - 1));
        waitFor(() -> feedEvents.contains("play 3"));
    }

    @Test
    public void mixedAdPageShowsItsCardsOnTimeThenTheEndOverlay() {
        TTAdNative.sNextAds = Collections.singletonList(ad("http://127.0.0.1:1/ad.mp4?duration=15000", null));
        DPDrawFragment feed = host(null, "mix1");
        View page = swipe(feed, 2);
        waitFor(() -> adEvents.contains("start mix1"));
        View smallCard = page.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        View buttonRow = smallCard.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        View bigCard = page.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        View overlay = page.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
        assertEquals(View.GONE, buttonRow.getVisibility());
        idle(6_000);
        assertEquals(View.VISIBLE, buttonRow.getVisibility());
        assertEquals(View.GONE, bigCard.getVisibility());
        idle(7_000);
        assertEquals(View.VISIBLE, bigCard.getVisibility());
        idle(2_200);
        assertTrue(adEvents.contains("complete"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // card mode 1: after the card delay the overlay is clicked, the ad plays again
        idle(3_100);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void mixedAdPageLaidOutWhileThePageBeforeIsShownKeepsItsScheduleFromTheSwipe() {
        // an ad the stand-in plays itself, then one with its own video (played in the SDK player)
        for (String video : new String[]{null, "http://127.0.0.1:1/ad.mp4?duration=15000"}) {
            adEvents.clear();
            TTAdNative.sNextAds = video == null ? null : Collections.singletonList(ad(video, null));
            DPDrawFragment feed = host(null, "mix1");
            // the page after the shown one is laid out (with its ad view) off screen while the user stays
            ((ViewPager2) feed.getView()).setOffscreenPageLimit(1);
            swipe(feed, 1);
            // a while (the ad view's own clock must wait), or a moment (the SDK player's first tick is still due)
            idle(video == null ? 9_000 : 300);
            long swiped = SystemClock.uptimeMillis();
            View page = swipe(feed, 2);
            assertEquals(Collections.singletonList("start mix1"), adEvents);
            View buttonRow = page.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout).findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
            View bigCard = page.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
            idleTo(swiped, 4_750);
            assertEquals(View.GONE, buttonRow.getVisibility());
            idleTo(swiped, 5_250);
            assertEquals(View.VISIBLE, buttonRow.getVisibility());
            idleTo(swiped, 11_750);
            assertEquals(View.GONE, bigCard.getVisibility());
            idleTo(swiped, 12_250);
            assertEquals(View.VISIBLE, bigCard.getVisibility());
            idleTo(swiped, 14_750);
            assertEquals(Collections.singletonList("start mix1"), adEvents);
            idleTo(swiped, 15_250);
            assertEquals("complete", adEvents.get(1));
            if (video != null) {
                // the end overlay, clicked after the card delay: the next run
                assertEquals(View.VISIBLE, page.findViewById(R.id.ttdp_draw_item_video_ad_over_layout).getVisibility());
                idle(3_100);
            }
            assertEquals(Arrays.asList("start mix1", "complete", "start mix1"), adEvents);
            activity.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        }
    }

    @Test
    public void couponAndLiveCardsShowTheirTexts() {
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("type", 26);
        coupon.put("threshold", "99");
        coupon.put("amount", "20");
        coupon.put("start_time", "2026-12-01");
        coupon.put("expire_time", "2026-12-31");
        Map<String, Object> couponExtra = new HashMap<>();
        couponExtra.put("open_ad_pro_type", 2);
        couponExtra.put("open_ad_coupon", coupon);
        TTAdNative.sNextAds = Collections.singletonList(ad(null, couponExtra));
        DPDrawFragment feed = host(null, "mix1");
        View page = swipe(feed, 2);
        waitFor(() -> page.findViewById(R.id.ttdp_draw_item_video_ad_coupon_layout).getVisibility() == View.VISIBLE);
        assertEquals("满99可用", ((TextView) page.findViewById(R.id.ttdp_draw_ad_coupon_type)).getText().toString());
        assertEquals("20", ((TextView) page.findViewById(R.id.ttdp_draw_ad_coupon_amount)).getText().toString());
        assertEquals("有效期 2026.12.01至2026.12.31", ((TextView) page.findViewById(R.id.ttdp_draw_ad_coupon_expired)).getText().toString());

        Map<String, Object> liveExtra = new HashMap<>();
        liveExtra.put("open_ad_pro_type", 2);
        liveExtra.put("open_ad_live_sign", true);
        TTAdNative.sNextAds = Collections.singletonList(ad(null, liveExtra));
        View livePage = swipe(feed, 8);
        View liveCard = livePage.findViewById(R.id.ttdp_draw_item_video_ad_small_card1_layout);
        waitFor(() -> liveCard.getVisibility() == View.VISIBLE);
        assertEquals("@品牌店", ((TextView) liveCard.findViewById(R.id.ttdp_draw_item_video_ad_source)).getText().toString());
        assertEquals("好物 限时特惠", ((TextView) liveCard.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv)).getText().toString());
        assertEquals(View.VISIBLE, livePage.findViewById(R.id.ttdp_draw_item_ad_enter_live_btn).getVisibility());
    }

    @Test
    public void episodePickerListsEpisodesLoadsMoreAndPlaysThePickedOne() {
        DPDrawFragment feed = host("draw1", null);
        View albumPage = swipe(feed, 7);
        TextView mixBar = albumPage.findViewById(R.id.ttdp_draw_item_mix_bar);
        assertEquals(View.VISIBLE, mixBar.getVisibility());
        mixBar.performClick();
        DrawMixDialog dialog = (DrawMixDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.ttdp_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("视频7·更新至12集", ((TextView) dialog.findViewById(R.id.ttdp_draw_mix_dialog_title)).getText().toString());
        // pull the list up: the picker loads the next episodes
        View refresh = dialog.findViewById(R.id.ttdp_refresh_layout);
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 380}, {MotionEvent.ACTION_MOVE, 0}, {MotionEvent.ACTION_UP, 0}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(dialog.isShowing());
        idle(100);
        View page = ((DrawAdapter) ((ViewPager2) feed.getView()).getAdapter()).getHolder(7).getItemView();
        assertEquals("第3集", ((TextView) page.findViewById(R.id.ttdp_draw_item_title)).getText().toString());
        waitFor(() -> feedEvents.stream().filter("play 7"::equals).count() == 2);
    }

    @Test
    public void adArrivingAfterTheFeedIsGoneIsDropped() {
        TTDrawFeedAd late = ad(null, null);
        TTAdNative.sNextAds = Collections.singletonList(late);
        DPDrawFragment feed = host("draw1", null);
        // the page binds and asks for its ad at once; the fragment goes before the answer
        ((ViewPager2) feed.getView()).setCurrentItem(2, false);
        activity.getSupportFragmentManager().beginTransaction().remove(feed).commitNow();
        idle(1_000);
        assertNull(late.getAdView().getParent());
        assertFalse(adEvents.contains("start draw1"));
    }

    @Test
    public void withNothingCachedAFailedLoadLeavesThePageEmptyWhileACachedAdIsShownWithoutARequest() {
        TTAdNative.sNextErrorCode = 20001;
        DPDrawFragment feed = host("draw1", null);
        ViewGroup frame = swipe(feed, 2).findViewById(R.id.ttdp_draw_item_ad_frame);
        idle(1_000);
        assertEquals(0, frame.getChildCount());

        TTDrawFeedAd cached = ad(null, null);
        TTAdNative.sNextAds = Collections.singletonList(cached);
        AdCacheManager.getInstance().requestAd(new AdModel("draw1", 0, 0), 1);
        idle(500);
        TTAdNative.sNextErrorCode = 20001;
        ViewGroup next = swipe(feed, 8).findViewById(R.id.ttdp_draw_item_ad_frame);
        waitFor(() -> adEvents.contains("start draw1"));
        assertEquals(cached.getAdView(), next.getChildAt(0));
    }
}
