/*
 * Loads pages of video cards, inserts ad placeholder items at configured positions, and hands the
 * result to an IDPWidgetFactory.Callback, while reporting request outcomes to the listeners in
 * params. While the first ad of a list is still due and none is cached, cards are parked in
 * pendingCards instead. Delivery then waits for MSG_LOAD_WHAT on a main-looper handler, sent
 * either after a delay or at once by adEventListener when an ad for adCodeId loads, and handleMsg
 * performs it. cleanup unregisters that listener and clears queued messages before each delivery.
 * setParams must run before loading, because the request reads params.mScene unconditionally.
 */
package unnamed;

import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.utils.LG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler callback target: handleMsg(Message) receives MSG_LOAD_WHAT, both for the delayed wait and for
 * the immediate send.
 */
public class VideoCardPresenter implements com.bytedance.sdk.dp.utils.WeakHandler.IHandler {
    private static final String TAG = "VideoCardPresenter";
    private static final int MSG_LOAD_WHAT = 1;
    private final com.bytedance.sdk.dp.utils.WeakHandler handler = new com.bytedance.sdk.dp.utils.WeakHandler(Looper.getMainLooper(), this);
    /**
     * When an AdLoadedEvent for the configured ad slot arrives, the delayed message is cancelled
     * and replaced by an immediate one, so parked cards go out without waiting for the timeout.
     */
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask event) {
            if (event instanceof AdCacheManager.AdLoadedEvent) {
                AdCacheManager.AdLoadedEvent eventEnd = (AdCacheManager.AdLoadedEvent) event;
                if (adCodeId != null && adCodeId.equals(eventEnd.getSlotId())) {
                    handler.removeMessages(MSG_LOAD_WHAT);
                    EventBus.getInstance().unregister(this);
                    // 广告已到达，立即投递待处理的卡片
                    handler.sendEmptyMessage(MSG_LOAD_WHAT);
                }
            }
        }
    };
    private DPWidgetVideoCardParams params;
    private String codeId;
    /**
     * Blocks overlapping requests; it is cleared on error, on an empty result, on immediate
     * delivery, or when handleMsg runs after a deferred delivery.
     */
    private boolean requesting = false;
    private AdModel adModel;
    private AdModel extraAdModel;
    private IDPWidgetFactory.Callback callback;
    private ExposureHelper.ExposureListener exposureListener;
    private VideoCardPresenter.PendingCards pendingCards;
    private int pageIndex;
    /**
     * Ad placement state persists across pages: adEnabled stays true until the first ad slot has
     * been handled, and followEnabled until the follow slot has been handled.
     */
    private boolean adEnabled = true;
    private boolean followEnabled = true;
    /**
     * itemCount counts the cards since the last inserted ad; adIndex is a running position over
     * both cards and ads and is passed to fill-failure tracking.
     */
    private int itemCount = 0;
    private int adIndex = -1;
    private boolean firstLoad = true;
    private String adCodeId;

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setAdModels(AdModel adModel, AdModel extraAdModel) {
        this.adModel = adModel;
        this.extraAdModel = extraAdModel;
    }

    public void load(IDPWidgetFactory.Callback callback, int pageIndex) {
        loadCards(true, callback, pageIndex);
    }

    /**
     * Delivers externally supplied cards using the same wait-for-ad rule, except that the listener
     * is not registered here, so only the delayed message can release parked cards.
     */
    public void loadWithCards(List<FeedItemModel> cards, IDPWidgetFactory.Callback callback, int pageIndex, ExposureHelper.ExposureListener exposureListener) {
        this.callback = callback;
        this.pageIndex = pageIndex;
        this.exposureListener = exposureListener;
        boolean hasCache = AdCacheManager.getInstance().hasCache(adModel, 0);
        if (!hasCache) {
            pendingCards = new PendingCards(true, cards);
            // The wait is the configured delay plus 500 ms, so a delay of 1000 gives 1500 ms.
            handler.sendEmptyMessageDelayed(MSG_LOAD_WHAT, AdSettings.getInstance().getDelay() + 500L);
        } else {
            cleanup();
            // The result carries a copy of the raw cards plus a separate list with ad cards
            // removed and ad placeholders inserted.
            callback.onSuccess(new VideoCardResult(new ArrayList<>(cards), insertAds(filterInvalid(cards)), params, pageIndex, adModel, codeId, exposureListener));
        }
    }

    private void loadCards(boolean refresh, IDPWidgetFactory.Callback callback, int pageIndex) {
        if (callback == null) {
            LG.d(TAG, "IDPWidgetFactory.Callback is null");
            return;
        }
        // The listener is registered before the in-flight check, so it is registered even when
        // this call returns early.
        EventBus.getInstance().register(adEventListener);
        this.pageIndex = pageIndex;
        this.callback = callback;
        // While a request is running, later calls only replace the stored callback and pageIndex,
        // which handleMsg reads when it delivers parked cards.
        if (requesting) {
            return;
        }
        requesting = true;
        if (params != null && params.mListener != null) {
            params.mListener.onDPRequestStart(null);
            LG.d(TAG, "onDPRequestStart");
        }
        // firstLoad is cleared only on success, so a failed first request is retried as "open";
        // load always passes refresh as true.
        String requestType = firstLoad ? "open" : refresh ? "refresh" : "loadmore";
        FollowApi followApi = FollowApi.getInstance();

        String cacheKey = AdCacheManager.getInstance().getCacheKey(extraAdModel);
        followApi.request(new ApiCallback<VideoCardResponse>() {
            @Override
            public void onSuccess(VideoCardResponse data) {
                firstLoad = false;
                List<FeedItemModel> cards = data.getVideoCards();
                LG.d(TAG, "video card response: " + cards.size());
                // An empty page ends the request and is reported as error -3.
                if (cards.size() == 0) {
                    requesting = false;
                    cleanup();
                    callback.onError(-3, ErrorMessages.getMessage(-3));
                    return;
                }
                // A refresh restarts ad placement, so the first ad again goes at firstPos, and any
                // cards still waiting are dropped.
                if (refresh) {
                    adEnabled = true;
                    followEnabled = true;
                    itemCount = 0;
                    pendingCards = null;
                }
                boolean needCode = adEnabled;
                // requesting stays true while cards wait here; handleMsg clears it.
                if (needCode && !AdCacheManager.getInstance().hasCache(adModel, 0)) {
                    pendingCards = new VideoCardPresenter.PendingCards(refresh, data.getVideoCards());
                    handler.sendEmptyMessageDelayed(MSG_LOAD_WHAT, AdSettings.getInstance().getDelay() + 500L);
                } else {
                    cleanup();
                    requesting = false;
                    callback.onSuccess(new VideoCardResult(new ArrayList<>(cards), insertAds(filterInvalid(cards)), params, pageIndex, adModel, codeId, exposureListener));
                }
                // The listener is notified in both branches, even when delivery of the cards is
                // deferred.
                notifyRequestResult(data);
            }

            @Override
            public void onError(int code, String message, @Nullable VideoCardResponse data) {
                LG.d(TAG, "video card error: " + code + ", " + message);
                requesting = false;
                cleanup();
                callback.onError(code, message);
                notifyError(code, message, data);
            }
        }, RequestBuilder2.create()
                .setType(requestType)
                .setCodeId(codeId)
                .setCacheKey(cacheKey)
                .setScene(params.mScene),
                null);
    }

    /**
     * Builds one map per card and passes the list to onDPRequestSuccess; a null response or an
     * empty card list is reported as failure -3.
     */
    private void notifyRequestResult(VideoCardResponse response) {
        if (params != null) {
            IDPDrawListener listener = params.mListener;
            if (listener != null) {
                if (response == null) {
                    listener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                    LG.d(TAG, "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
                } else {
                    List<FeedItemModel> videoCards = response.getVideoCards();
                    if (videoCards != null && !videoCards.isEmpty()) {
                        List<Map<String, Object>> videoList = new ArrayList<>();
                        Map<String, Object> map = new HashMap<>();
                        for (FeedItemModel item : videoCards) {
                            map.put("req_id", response.getRequestId()); // 本次刷新所有视频卡片的请求 ID
                            map.put("group_id", item.getPublishTime()); // 视频 ID
                            map.put("title", item.getCoverUrl()); // 视频标题
                            map.put("video_duration", item.getDuration()); // 视频长度
                            map.put("video_size", item.getDurationMillis()); // 视频尺寸
                            map.put("category", item.getCardType()); // 视频分类
                            if (item.getExtraInfo() != null) {
                                map.put("author_name", item.getExtraInfo().getName()); // 创作者
                            }
                            map.put("content_type", item.getMediaType()); // 视频类型
                            map.put("is_stick", item.isLiked()); // 是否置顶视频
                            map.put("cover_list", item.getSegments()); // 视频封面
                            videoList.add(map);
                            // 每个视频使用新的map
                            map = new HashMap<>();
                        }
                        listener.onDPRequestSuccess(videoList);
                        // log打印所有视频
                        for (int i = 0; i < videoList.size(); i++) {
                            LG.d(TAG, "onDPRequestSuccess i = " + i + ", map = " + videoList.get(i).toString());
                        }
                    } else {
                        listener.onDPRequestFail(-3, ErrorMessages.getMessage(-3), null);
                        LG.d(TAG, "onDPRequestFail: code = " + -3 + ", msg = " + ErrorMessages.getMessage(-3));
                    }
                }
            }
        }
    }

    /**
     * The error is reported with a req_id map only when the failed response still carries a body.
     */
    private void notifyError(int code, String message, VideoCardResponse data) {
        if (params != null) {
            IDPDrawListener listener = params.mListener;
            if (listener != null) {
                if (data == null) {
                    listener.onDPRequestFail(code, message, null);
                    LG.d(TAG, "onDPRequestFail: code = " + code + ", msg = " + message);
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("req_id", data.getRequestId());
                    params.mListener.onDPRequestFail(code, message, map);
                    LG.d(TAG, "onDPRequestFail: code = " + code + ", msg = " + message + ", map = " + map.toString());
                }
            }
        }
    }

    /**
     * Walks the cards, placing an ad before the card at which a threshold is reached: itemCount >=
     * firstPos for the first ad, >= followPos - 1 for the second, and >= followSep - 1 after that.
     * addAdSlot resets itemCount to zero. For example, with firstPos 3, followPos 5 and followSep
     * 4 from fresh state, the output is c1 c2 AD c3 c4 c5 c6 AD c7 c8 c9 AD c10. index counts the
     * ads placed in this call and selects which cached ad to check for.
     */
    private List<Object> insertAds(List<FeedItemModel> cards) {
        if (cards == null) {
            return null;
        }
        int firstPos = AdConfig.getInstance().getFirstPos();
        int followSep = AdConfig.getInstance().getFollowSep();
        int followPos = AdConfig.getInstance().getFollowPos();
        List<Object> newCards = new ArrayList<>();
        int index = 0;
        for (FeedItemModel cardItem : cards) {
            itemCount += 1;
            adIndex += 1;
            if (adEnabled && itemCount >= firstPos) {
                adEnabled = false;
                if (AdCacheManager.getInstance().hasCache(adModel, index)) {
                    addAdSlot(newCards);
                    index += 1;
                    adIndex += 1;
                } else {
                    // Without a cached ad the first-ad flag is still cleared, so the first slot is
                    // skipped rather than retried.
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            } else if (!adEnabled && followEnabled && itemCount >= followPos - 1) {
                followEnabled = false;
                if (AdCacheManager.getInstance().hasCache(adModel, index)) {
                    addAdSlot(newCards);
                    index += 1;
                    adIndex += 1;
                } else {
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            } else if (!adEnabled && !followEnabled && itemCount >= followSep - 1) {
                if (AdCacheManager.getInstance().hasCache(adModel, index)) {
                    addAdSlot(newCards);
                    index += 1;
                    adIndex += 1;
                } else {
                    // No flag changes and itemCount is not reset here, so each following card
                    // repeats the check and reports a fill failure until an ad is cached.
                    reportAdFillFail(firstPos, followSep, followPos);
                }
            }
            newCards.add(cardItem);
        }
        return newCards;
    }

    /**
     * Fill failures are always tracked with the running adIndex, and additionally reported with
     * the slot id and the three config values when an ad listener and ad model exist.
     */
    private void reportAdFillFail(int firstPos, int followSep, int followPos) {
        AdPlaybackTracker.getInstance().trackFillFail(adModel, firstPos, followSep, followPos, adIndex);
        if (params != null && params.mAdListener != null && adModel != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("ad_id", adModel.getSlotId());
            map.put("ad_first_pos", firstPos);
            map.put("ad_follow_sep", followSep);
            map.put("ad_follow_pos", followPos);
            params.mAdListener.onDPAdFillFail(map);
        }
    }

    /**
     * Resetting itemCount makes the spacing to the next ad count from this slot.
     */
    private void addAdSlot(List<Object> cards) {
        itemCount = 0;
        AdItem boxItem = new AdItem();
        cards.add(boxItem);
    }

    /**
     * Returns a null or empty input list itself; otherwise returns a new list without null entries
     * and ad cards.
     */
    private List<FeedItemModel> filterInvalid(List<FeedItemModel> cards) {
        if (cards == null || cards.isEmpty()) {
            return cards;
        }
        List<FeedItemModel> result = new ArrayList<>();
        for (FeedItemModel item : cards) {
            if (item != null && !item.isAdCard()) {
                result.add(item);
            }
        }
        return result;
    }

    private void cleanup() {
        LG.d(TAG, "removeListenerAndMsg");
        EventBus.getInstance().unregister(adEventListener);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs after either the timeout or the ad-loaded event and delivers the parked cards even if
     * no ad is cached yet, in which case insertAds reports a fill failure. If no callback is
     * stored, the parked cards are discarded.
     */
    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_LOAD_WHAT) {
            handler.removeMessages(MSG_LOAD_WHAT);
            requesting = false;
            if (pendingCards != null) {
                LG.d(TAG, "video card msg: first ad come");
                if (callback != null) {
                    cleanup();
                    callback.onSuccess(new VideoCardResult(new ArrayList<>(pendingCards.items), insertAds(filterInvalid(pendingCards.items)), params, pageIndex, adModel, codeId, exposureListener));
                }
                pendingCards = null;
            }
        }
    }

    public void setParams(DPWidgetVideoCardParams params) {
        this.params = params;
        // Kept in a separate field so that adEventListener can compare it with the loaded ad's
        // slot id.
        adCodeId = params == null ? "" : params.mVideoCardAdCodeId;
    }

    /**
     * Holds only the parked card list for handleMsg.
     */
    private static class PendingCards {
        List<FeedItemModel> items;

        PendingCards(boolean refresh, List<FeedItemModel> items) {
            this.items = items;
        }
    }
}
