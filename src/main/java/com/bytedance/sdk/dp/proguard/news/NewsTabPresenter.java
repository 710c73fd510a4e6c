package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.host.core.base.BasePresenter;
import com.bytedance.sdk.dp.host.core.bunative.BaseNativeData;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.utils.LG;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.FeedItemModel;
import unnamed.NewsFeedParser;
import unnamed.StickModel;

/**
 * Loads the news feed of one category from the content server, page by page, and hands the rows
 * (feed items, banners, the pinned item) to its NewsView.
 */
class NewsTabPresenter extends BasePresenter<NewsView> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextPage;
    private boolean loading;
    private boolean hasMore = true;

    /** Loads the first page (refresh) or the next one; one request at a time. */
    void loadFeed(final String category, final boolean refresh) {
        if (loading || (!refresh && !hasMore)) {
            return;
        }
        loading = true;
        final int page = refresh ? 0 : nextPage;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                try {
                    result = fetch(DevInfo.sApiHost + "/dp/news/feed?category="
                            + URLEncoder.encode(category, "UTF-8") + "&page=" + page);
                } catch (Exception e) {
                    LG.d("NewsTabPresenter", "feed request failed: " + e);
                }
                final JSONObject answer = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        loading = false;
                        deliver(answer, page, refresh);
                    }
                });
            }
        });
    }

    private void deliver(JSONObject answer, int page, boolean refresh) {
        if (view == null) {
            return;
        }
        List<Object> rows = new ArrayList<>();
        if (answer != null) {
            nextPage = page + 1;
            hasMore = answer.optBoolean("has_more");
            JSONArray data = answer.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                Object row = toRow(data.optJSONObject(i));
                if (row != null) {
                    rows.add(row);
                }
            }
        }
        view.onDataChanged(refresh && answer != null, rows);
    }

    private Object toRow(JSONObject json) {
        if (json == null) {
            return null;
        }
        JSONArray banner = json.optJSONArray("banner");
        if (banner != null) {
            List<DPBanner.BannerItem> pages = new ArrayList<>();
            for (int i = 0; i < banner.length(); i++) {
                FeedItemModel feed = NewsFeedParser.parse(banner.optJSONObject(i));
                if (feed != null) {
                    pages.add(new BannerNativeItem(new BaseNativeData(feed)));
                }
            }
            return pages.isEmpty() ? null : new BannerData(pages);
        }
        FeedItemModel feed = NewsFeedParser.parse(json);
        if (feed != null && json.optBoolean("stick")) {
            TextView title = new TextView(view.getContext());
            title.setText(feed.getShowTitle());
            return new StickModel(title);
        }
        return feed;
    }

    private static JSONObject fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            conn.disconnect();
        }
    }
}
