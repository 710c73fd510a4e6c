package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPElement;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCard;
import com.bytedance.sdk.dp.proguard.adapter.BaseItemAdapter;
import com.bytedance.sdk.dp.proguard.adapter2.ItemAdapter;
import com.bytedance.sdk.dp.proguard.binder.ItemBinder;
import com.bytedance.sdk.dp.proguard.bo.ItemReplaceEvent;
import com.bytedance.sdk.dp.server.DPContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The content SDK's card widgets as its factory creates them, over the loopback content server. */
@RunWith(RobolectricTestRunner.class)
public class CardWidgetsTest {
    private final DPContentServer server = new DPContentServer();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        DPSdk.init(RuntimeEnvironment.getApplication(), null, new DPSdkConfig(server.start()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits (bounded) for the factory's answer. */
    private static IDPElement load(java.util.function.Consumer<IDPWidgetFactory.Callback> call) {
        final IDPElement[] result = new IDPElement[1];
        final String[] error = new String[1];
        call.accept(new IDPWidgetFactory.Callback() {
            @Override
            public void onError(int code, String msg) {
                error[0] = code + " " + msg;
            }

            @Override
            public void onSuccess(IDPElement element) {
                result[0] = element;
            }
        });
        for (int i = 0; i < 200 && result[0] == null && error[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertNotNull("no element: " + error[0], result[0]);
        return result[0];
    }

    private View show(IDPElement element) {
        FrameLayout host = new FrameLayout(activity);
        activity.setContentView(host);
        host.addView(element.getView());
        shadowOf(Looper.getMainLooper()).idle();
        return element.getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void assertPlayerOpened() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DPDrawPlayActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void videoCardStripPutsAdSlotsWhereSetAndOpensThePlayerFromACard() {
        DPWidgetVideoCardParams params = new DPWidgetVideoCardParams();
        params.mScene = "strip";
        params.mVideoCardAdCodeId = "card1";
        params.mActivity = activity;
        IDPElement strip = load(cb -> DPSdk.factory().loadVideoCard(params, cb));
        // first ad before card 3, the next one 4 cards later (AdConfig firstPos 3, followPos 5)
        List<Object> cards = ((VideoCardResult) strip).getCards();
        assertEquals(12, cards.size());
        assertTrue(cards.get(2) instanceof AdItem);
        assertTrue(cards.get(7) instanceof AdItem);
        assertEquals("视频3 · strip", ((FeedItemModel) cards.get(3)).getCoverUrl());

        RecyclerView list = show(strip).findViewById(R.id.ttdp_video_card_rv);
        View firstCard = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("视频1 · strip", text(firstCard, R.id.ttdp_grid_item_desc));
        firstCard.performClick();
        assertPlayerOpened();
        // a card's close button takes it out of the strip
        int count = list.getAdapter().getItemCount();
        firstCard.findViewById(R.id.ttdp_grid_item_close).performClick();
        assertEquals(count - 1, list.getAdapter().getItemCount());

        // the player swapped the first card for an ad card (as DPDrawFragment does); tapping it opens
        // the player (from the next card, ad cards are left out of its list)
        FeedItemModel ad = new FeedItemModel();
        ad.setState(1871);
        ad.setCoverUrl("广告卡");
        new ItemReplaceEvent((FeedItemModel) cards.get(1), ad).enqueue();
        shadowOf(Looper.getMainLooper()).idle();
        View adCard = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("广告卡", text(adCard, R.id.ttdp_grid_item_desc));
        adCard.performClick();
        assertPlayerOpened();
    }

    @Test
    public void singleCardAndFlowCardLoadAndOpenThePlayer() {
        DPWidgetVideoSingleCardParams params = new DPWidgetVideoSingleCardParams();
        params.mScene = "home";
        IDPElement card = load(cb -> DPSdk.factory().loadVideoSingleCard4News(params, cb));
        View view = show(card);
        assertEquals("视频1 · home", text(view, R.id.ttdp_video_single_card_news_title));
        assertEquals("00:15", text(view, R.id.ttdp_video_single_card_news_duration));
        assertEquals("小视频 作者1 30评论 ", text(view, R.id.ttdp_video_single_card_news_other));
        view.performClick();
        assertPlayerOpened();

        DPWidgetUniversalParams flow = new DPWidgetUniversalParams();
        IDPElement flowCard = load(cb -> DPSdk.factory().loadSvDaoliuCard(flow, cb));
        View flowView = show(flowCard);
        assertEquals("视频1 · open_sv_daoliu_card", text(flowView, R.id.ttdp_video_single_card_news_title));
        flowView.performClick();
        assertPlayerOpened();
    }

    @Test
    public void inAppPushShowsThenHidesAfterItsDuration() {
        DPWidgetInnerPushParams params = new DPWidgetInnerPushParams();
        params.mShowDuration = 3000;
        IDPElement push = load(cb -> DPSdk.factory().pushInnerCard(params, cb));
        View view = show(push);
        assertEquals(View.GONE, view.getVisibility());
        assertEquals("视频1 · open_sv_daoliu_card", text(view, R.id.ttdp_push_title));
        assertEquals("0人看过", text(view, R.id.ttdp_push_watch_text));
        push.showInnerPush();
        assertEquals(View.VISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void bannerShowsFollowsAReplacedVideoAndOpensIt() {
        IDPElement banner = loadBanner();
        View view = show(banner);
        assertEquals("视频1 · banner", text(view, R.id.ttdp_video_banner_title));
        assertEquals("@作者1", text(view, R.id.ttdp_video_banner_author));
        replaceBannerVideo();
        assertEquals("另一个视频", text(view, R.id.ttdp_video_banner_title));
        banner.reportShow();
        view.performClick();
        assertPlayerOpened();
    }

    @Test
    public void bannerTakesAVideoReplacedBeforeItIsShown() {
        IDPElement banner = loadBanner();
        replaceBannerVideo();
        assertEquals("另一个视频", text(show(banner), R.id.ttdp_video_banner_title));
    }

    private IDPElement loadBanner() {
        DPWidgetBannerParams params = new DPWidgetBannerParams();
        params.mScene = "banner";
        return load(cb -> DPSdk.factory().loadVideoBanner(params, cb));
    }

    /** The player replaced the banner's video (group 1000) with another one. */
    private void replaceBannerVideo() {
        FeedItemModel shown = new FeedItemModel();
        shown.setPublishTime(1000);
        FeedItemModel other = new FeedItemModel();
        other.setCoverUrl("另一个视频");
        new ItemReplaceEvent(shown, other).enqueue();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void liveCardShowsItsAdAndReportsPlayback() {
        List<String> events = new ArrayList<>();
        AdModel slot = new AdModel("live1", 0, 7);
        AdCacheManager.getInstance().adListenerMap.put("live1", new IDPAdListener() {
            @Override
            public void onDPAdPlayStart(Map<String, Object> map) {
                events.add("start " + map.get("ad_id"));
            }
        });
        FeedItemModel item = new FeedItemModel();
        item.setShowTitle("直播");
        ItemAdapter adapter = new ItemAdapter(data -> data instanceof LiveCard ? new LiveFollowListItem((LiveCard) data)
                : new LiveCardAdHolder((FeedItemModel) data, null, slot, new AdItemLoader<>(), null));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.addItem(item);
        for (int i = 0; i < 20 && events.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        ViewGroup card = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ttdp_live_card_item_ad_card);
        assertEquals(1, card.getChildCount());
        assertEquals(Collections.singletonList("start live1"), events);
        AdCacheManager.getInstance().remove(7);

        // the followed-anchors row hides itself while its live channel is empty
        adapter.addItem(new LiveCard() {
        });
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup follow = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttdp_live_follow_list_frame);
        assertEquals(View.GONE, follow.getChildAt(0).getVisibility());
    }

    @Test
    public void reportReasonRowReportsItsSelection() {
        List<String> picks = new ArrayList<>();
        ReportRadioBinder binder = new ReportRadioBinder();
        binder.setListener((position, item, previous, isText) -> picks.add(position + " " + item.getTitle() + " " + previous + " " + isText));
        BaseItemAdapter adapter = new BaseItemAdapter(activity) {
            @Override
            protected List<ItemBinder> createItemTypes() {
                return Collections.singletonList(binder);
            }
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        adapter.appendItems(Arrays.asList(new ReportItem(301, "低俗色情"), new ReportItem(302, "违法犯罪"), new ReportItem(321, "其他")));
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ttdp_item_radio_btn).performClick();
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ttdp_item_radio_btn).performClick();
        assertEquals(Arrays.asList("1 违法犯罪 -1 false", "2 其他 1 true"), picks);
    }

    @Test
    public void linkGuideClosesOnItsButtonAndPageStartIsNoError() {
        ReportLinkGuideDialog dialog = new ReportLinkGuideDialog(activity, 0);
        dialog.show();
        dialog.findViewById(R.id.ttdp_report_link_guide_btn_known).performClick();
        assertFalse(dialog.isShowing());

        List<String> events = new ArrayList<>();
        WebViewClientWrapper client = new WebViewClientWrapper(new EventListenerAdapter() {
            @Override
            protected void onData(String url) {
                events.add("started " + url);
            }

            @Override
            protected void onMessage(String url) {
                events.add("finished " + url);
            }

            @Override
            protected void onError(String error) {
                events.add("error " + error);
            }
        });
        WebView web = new WebView(activity);
        client.onPageStarted(web, "http://127.0.0.1/a", null);
        client.onPageFinished(web, "http://127.0.0.1/a");
        assertEquals(Arrays.asList("started http://127.0.0.1/a", "finished http://127.0.0.1/a"), events);
    }
}
