package com.bytedance.sdk.dp.proguard.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.server.DPNewsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import unnamed.FeedItemModel;

@RunWith(RobolectricTestRunner.class)
public class NewsWidgetTest {
    private final DPNewsServer server = new DPNewsServer();
    private FragmentActivity activity;
    private IDPWidget widget;

    @Before
    public void showNewsWidget() throws Exception {
        DevInfo.sApiHost = server.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DPWidgetNewsParams params = new DPWidgetNewsParams();
        params.mNewsDrawNativeAdCodeId = "news_row_ad";
        widget = DPSdk.factory().createNewsTabs(params);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget.getFragment()).commitNow();
    }

    @After
    public void stop() {
        server.stop();
    }

    static void waitFor(BooleanSupplier done) {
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

    private RecyclerView firstFeed() {
        ViewGroup pager = activity.findViewById(R.id.ttdp_news_vp_content);
        return pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.ttdp_recycler_view);
    }

    private NewsFeedAdapter feedAdapter() {
        return firstFeed() == null ? null : (NewsFeedAdapter) firstFeed().getAdapter();
    }

    @Test
    public void showsTabsAndAFeedOfEachRowKind() {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ttdp_news_tab_channel)).getChildAt(0);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("推荐", "热点", "科技", "娱乐"), tabs);

        waitFor(() -> feedAdapter() != null && feedAdapter().getItemCount() > 0);
        Set<Class<?>> rows = new HashSet<>();
        for (Item item : feedAdapter().copyItemList()) {
            rows.add(item.getClass());
        }
        assertEquals(new HashSet<>(Arrays.asList(StickViewHolder.class, BannerHolder.class, NewsNoImageItem.class,
                NewsSmallImageHolder.class, NewsBigImageHolder.class, NewsVideoHolder.class, NewsAdMixHolder.class)), rows);
        // the rows on screen are bound: the pinned item, then the banner with its pages
        RecyclerView rv = firstFeed();
        assertEquals("__all__ 新闻 1", ((TextView) ((ViewGroup) rv.getChildAt(0).findViewById(R.id.ttdp_container)).getChildAt(0)).getText());
        assertEquals("__all__ 新闻 2", ((TextView) rv.getChildAt(1).findViewById(R.id.ttdp_banner_title)).getText());

        // the ad row shows the ad loaded for its item (a tall list lays out every row)
        int adRow = 0;
        while (!(feedAdapter().copyItemList().get(adRow) instanceof NewsAdMixHolder)) {
            adRow++;
        }
        int row = adRow;
        rv.getLayoutParams().height = 20000;
        rv.requestLayout();
        waitFor(() -> rv.findViewHolderForAdapterPosition(row) != null && ((ViewGroup) rv.findViewHolderForAdapterPosition(row)
                .itemView.findViewById(R.id.ttdp_news_item_ad_frame_mix)).getChildCount() == 1);
    }

    @Test
    public void refreshReloadsAndScrollToTopReturnsToTheFirstRow() {
        waitFor(() -> feedAdapter() != null && feedAdapter().getItemCount() > 0);
        RecyclerView rv = firstFeed();
        int requests = server.getFeedRequests();
        rv.scrollToPosition(feedAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        widget.scrollToTop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());

        Object first = feedAdapter().getItem(2);
        feedAdapter().removeItem(first);
        widget.refresh();
        waitFor(() -> server.getFeedRequests() > requests && feedAdapter().getItems().size() == 10);
        assertEquals(((FeedItemModel) first).getPublishTime(), ((FeedItemModel) feedAdapter().getItem(2)).getPublishTime());

        // a refresh that fails (the server is gone) keeps the rows shown
        server.stop();
        widget.refresh();
        waitFor(() -> ShadowLog.getLogsForTag("DPSdk").stream().anyMatch(l -> l.msg.startsWith("NewsTabPresenter: feed request failed")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, feedAdapter().getItems().size());
    }

    @Test
    public void aDislikeReasonRemovesTheRow() {
        waitFor(() -> feedAdapter() != null && feedAdapter().getItemCount() > 0);
        RecyclerView rv = firstFeed();
        View row = rv.getChildAt(2);
        Object feed = feedAdapter().getItem(2);
        int count = feedAdapter().getItemCount();
        row.findViewById(R.id.ttdp_news_dislike).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        RecyclerView labels = dialog.findViewById(R.id.ttdp_dislike_label_recyclerview);
        labels.measure(0, 0);
        labels.layout(0, 0, 1000, 1000);
        assertEquals("看过了", ((TextView) ((ViewGroup) labels.getChildAt(0)).getChildAt(0)).getText());
        ((ViewGroup) labels.getChildAt(0)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(count - 1, feedAdapter().getItemCount());
        assertFalse(feedAdapter().getItems().contains(feed));
    }
}
