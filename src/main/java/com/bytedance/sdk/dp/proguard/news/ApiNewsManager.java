/*
 * Turns an encrypted string into a news feed item and opens it in a full-screen page. `enter` runs
 * the pipeline in order: decrypt, build JSON, parse a `FeedItemModel`, copy extra JSON fields onto
 * it, and validate it with `isFeedError`. Only a valid feed reaches `openFeed`, which sends a
 * stats report and then starts either the draw-style player or the article detail activity. The
 * class keeps no state apart from its lazily created singleton.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.host.core.bunewsdetail.NewsDetailParams;
import com.bytedance.sdk.dp.utils.JSON;
import com.bytedance.sdk.dp.utils.LG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CardStatsReporter;
import unnamed.DataDecryptor;
import unnamed.FeedItemModel;
import unnamed.NewsFeedParser;
import unnamed.SceneCodeHelper;

public class ApiNewsManager {

    /**
     * Volatile, so the double-checked locking in `getInstance` never hands another thread a
     * half-built instance.
     */
    private static volatile ApiNewsManager instance;

    private ApiNewsManager() {
    }

    public static ApiNewsManager getInstance() {
        if (instance == null) {
            synchronized (ApiNewsManager.class) {
                if (instance == null) {
                    instance = new ApiNewsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true on the first missing or invalid field. The order of the checks only decides
     * which debug line is logged. `enter` fills `pageNum` and `summary` from the JSON just before
     * calling this.
     */
    private boolean isFeedError(FeedItemModel feed) {
        if (feed == null) {
            LG.d("ApiNewsManager", "isFeedError: feed is null");
            return true;
        }
        if (feed.getPageNum() == 0) {
            LG.d("ApiNewsManager", "isFeedError: user type is 0");
            return true;
        }
        if (TextUtils.isEmpty(feed.getSummary())) {
            LG.d("ApiNewsManager", "isFeedError: user id is null");
            return true;
        }
        if (TextUtils.isEmpty(feed.getDisplayName())) {
            LG.d("ApiNewsManager", "isFeedError: category name is null");
            return true;
        }
        if (!feed.isHidden()) {
            LG.d("ApiNewsManager", "isFeedError: is not api stream");
            return true;
        }
        LG.d("ApiNewsManager", "isFeedError: false");
        return false;
    }

    /**
     * Video feeds go to `DPDrawPlayActivity` when the params ask videos to jump to draw, and
     * type-49 feeds always do. Every other feed opens `DPNewsDetailActivity`. The same `extra` map
     * goes to the stats report and, on the draw path, to the activity.
     */
    private void openFeed(@NonNull DPWidgetNewsParams params, FeedItemModel feed) {
        Map<String, Object> extra = new HashMap<>();
        extra.put("end_type", params.mIsOutside ? "outside" : "inside");

        // Example: with `mVideoJumpDraw` false, a video feed that is not type 49 opens the detail
        // page.
        boolean jumpDraw = params.mVideoJumpDraw && feed.isVideo();
        // 区分视频或者图文
        if (feed.isType49() || jumpDraw) {
            String scene = SceneCodeHelper.getSceneCode(params.mScene);
            // Fallback scene code, used when the helper returns nothing for the caller's scene.
            if (TextUtils.isEmpty(scene)) {
                scene = "hotsoon_video_detail_draw";
            }
            new CardStatsReporter(null, scene, "news_api", extra).report(params.mScene);
            DPDrawPlayActivity.start(feed, params.mNewsDrawAdCodeId, params.mNewsDrawNativeAdCodeId,
                    params.mScene, params.mListener, params.mAdListener,
                    params.mReportTopPadding, extra, params.mDisableLuckView);
        } else {
            new CardStatsReporter(null, "__all__",
                    "news_api", extra).report(params.mScene);
            // The detail params are filled in completely before `start` receives them.
            NewsDetailParams newsDetail = NewsDetailParams.getInstance();
            newsDetail.setDelay(false, 0);
            newsDetail.setFeed(feed);
            newsDetail.setCategory(feed.getDisplayName());
            newsDetail.setParams(params);
            DPNewsDetailActivity.start(newsDetail);
        }
    }

    /**
     * Result codes: -1 for empty input, decrypt failure or parse failure, -2 when required fields
     * are missing, and 0 after the page is started. Each failure returns early and reports once. A
     * null listener just skips reporting.
     */
    public void enter(@NonNull DPWidgetNewsParams params, String data,
                      IDPWidgetFactory.IEnterListener listener) {
        if (TextUtils.isEmpty(data)) {
            if (listener != null) {
                listener.onEnterResult(-1, "传入的数据为空");
            }
            return;
        }
        String jsonStr = DataDecryptor.getInstance().decrypt(data);
        if (TextUtils.isEmpty(jsonStr)) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解密失败");
            }
            return;
        }
        JSONObject jsonObject = JSON.build(jsonStr);
        if (jsonObject == null) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解析失败1");
            }
            return;
        }
        FeedItemModel feed = NewsFeedParser.parse(jsonObject);
        if (feed == null) {
            if (listener != null) {
                listener.onEnterResult(-1, "数据解析失败2");
            }
            return;
        }
        // Must run before `isFeedError`, which rejects a feed whose hidden flag, `from_user_id` or
        // `from_user_type` values are missing.
        feed.setHidden(true);
        feed.setSummary(JSON.getString(jsonObject, "from_user_id", null));
        feed.setPageNum(JSON.getInt(jsonObject, "from_user_type"));

        if (isFeedError(feed)) {
            if (listener != null) {
                listener.onEnterResult(-2, "缺少必备参数");
            }
            return;
        }
        openFeed(params, feed);
        // Success is reported only after `openFeed` returns. An exception while starting the
        // activity skips the listener.
        if (listener != null) {
            listener.onEnterResult(0, "success");
        }
    }
}
