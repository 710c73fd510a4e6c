/*
 * Shows one feed ad inside a rounded card and reports the ad video's playback events. bind reuses
 * an ad already held or handed out by adLoader. Otherwise it clears the card and asks
 * AdCacheManager to load one, keeping only the first ad returned. attachAdView moves the ad's view
 * into the card and calls bindAdVideo, which registers the playback listener and then shows the
 * ad. loadToken ties each load callback to the bind that started it, so recycling or rebinding
 * makes late results ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.bulivecard.LiveCardListener;
import com.bytedance.sdk.dp.host.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.item.Item;
import com.bytedance.sdk.dp.proguard.item.ItemViewHolder;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveCardAdHolder extends Item<FeedItemModel> {

    /**
     * Slot passed to the tracker and loader; its id also selects the host listener in
     * adListenerMap.
     */
    private AdModel adSlot;
    /**
     * Ad currently bound to this item: null until obtained or loaded, and reset to null on recycle
     * so the next bind looks it up again.
     */
    private AdObject adObject;

    private DPCornerFrameLayout cardView;
    private AdItemLoader<LiveCardAdHolder, AdObject> adLoader;
    private LiveCardListener listener;
    /**
     * Generation counter raised by every bind and recycle. Example: bind captures token 3, the
     * item is recycled (4), and a load result arriving for token 3 is then dropped.
     */
    private int loadToken;

    public LiveCardAdHolder(FeedItemModel data, DPWidgetLiveCardParams params, AdModel adSlot, AdItemLoader<LiveCardAdHolder, AdObject> adLoader, LiveCardListener listener) {
        super(data);
        this.adSlot = adSlot;
        this.adLoader = adLoader;
        this.listener = listener;
    }

    /**
     * Registers the video listener before calling showAd, so events raised once the ad starts
     * showing reach it; a null ad or holder does nothing.
     */
    private void bindAdVideo(AdObject ad, ItemViewHolder holder) {
        if (ad == null || holder == null) return;

        // 广告视频监听器
        Map<String, Object> extraParams = ad.getExtraInfo();
        // Each handler reports to AdPlaybackTracker first and unconditionally, then builds a map
        // for the slot's host listener only when the listener map and adSlot exist. extraParams is
        // merged last, so its keys overwrite the ones filled before it.
        ad.setVideoPlayListener(new AdObject.VideoPlayListener() {
            @Override
            public void onStart() {
                AdPlaybackTracker.getInstance().onVideoStart(adSlot);
                // 广告视频事件回调
                if (AdCacheManager.getInstance().adListenerMap != null && adSlot != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adSlot, ad, null);
                    // Start takes its duration from the ad itself, while pause and complete use
                    // the values the player passes in; continue sends no duration or position.
                    AdEventParams.putDuration(ad.getVideoDuration(), map);
                    if (extraParams != null)
                        map.putAll(extraParams);
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adSlot.getSlotId());
                    if (listener != null)
                        listener.onDPAdPlayStart(map);
                }
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onBuffer() {
            }

            @Override
            public void onPause(long position, long duration) {
                AdPlaybackTracker.getInstance().onVideoPause(adSlot);
                // 广告视频事件回调
                if (AdCacheManager.getInstance().adListenerMap != null && adSlot != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adSlot, ad, null);
                    AdEventParams.putDuration(duration, map);
                    AdEventParams.putPosition(position, map);
                    if (extraParams != null)
                        map.putAll(extraParams);
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adSlot.getSlotId());
                    if (listener != null)
                        listener.onDPAdPlayPause(map);
                }
            }

            @Override
            public void onProgress(long duration, long percent) {

            }

            @Override
            public void onContinue() {
                AdPlaybackTracker.getInstance().onVideoContinue(adSlot);
                // 广告视频事件回调
                if (AdCacheManager.getInstance().adListenerMap != null && adSlot != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adSlot, ad, null);
                    if (extraParams != null)
                        map.putAll(extraParams);
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adSlot.getSlotId());
                    if (listener != null)
                        listener.onDPAdPlayContinue(map);
                }
            }

            @Override
            public void onComplete(long duration) {
                AdPlaybackTracker.getInstance().onVideoComplete(adSlot);
                // 广告视频事件回调
                if (AdCacheManager.getInstance().adListenerMap != null && adSlot != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adSlot, ad, null);
                    AdEventParams.putDuration(duration, map);
                    if (extraParams != null)
                        map.putAll(extraParams);
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adSlot.getSlotId());
                    if (listener != null)
                        listener.onDPAdPlayComplete(map);
                }
            }

            @Override
            public void onError(int what, int extra) {
            }
        });

        // 开始播放视频
        Activity context = holder.itemView.getContext() instanceof Activity ? (Activity) holder.itemView.getContext() : null;
        ad.showAd(context, new AdObject.AdEventListener() {
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClose() {
            }

            @Override
            public void onError(int code, String msg) {
                // 广告视频失败时，点击事件回调给用户
                if (listener != null) {
                    // A failure while showing the ad is forwarded to the host as a click on this
                    // item with no view.
                    listener.onItemClick(null, LiveCardAdHolder.this, LiveCardAdHolder.this.data);
                }
            }
        });
    }

    /**
     * Needs cardView to be set by bind and adObject to be non-null.
     */
    private void attachAdView(ItemViewHolder holder) {
        // 将广告的View添加到布局
        View view = adObject.getAdView();
        // A View can have only one parent, so the ad view is detached from any previous container
        // before being added; the old parent loses all of its children, not just this view.
        if (view != null && view.getParent() != cardView) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeAllViews();
            }
            cardView.addView(view);
        }
        // 播放广告视频
        bindAdVideo(adObject, holder);
    }

    @Override
    public void onRecycled(ItemViewHolder holder) {
        super.onRecycled(holder);
        // Raising the token makes any load still in flight for the old bind fail the check in
        // onAdLoaded.
        loadToken++;
        adObject = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_card_ad;
    }

    @Override
    public void bind(final ItemViewHolder holder) {
        // Captured so the asynchronous callback can tell whether this bind is still current.
        final int token = ++loadToken;
        cardView = holder.findView(R.id.ttdp_live_card_item_ad_card);
        cardView.setRadius(ScreenUtils.dpToPx(2f));
        // 已加载则绑定，未加载则加载广告
        if (adObject == null) {
            // adLoader may hand back an ad already assigned to this item; null means a fresh load
            // is needed.
            adObject = adLoader.obtainAdObject(this);
        }
        if (adObject != null) {
            // 已有缓存
            attachAdView(holder);
            // The cached path attaches first and then records the binding, while the load path
            // records the binding first and then attaches.
            adLoader.bindAdObject(this, adObject);
        } else {
            // 无缓存
            // 提前移除上次的广告（在广告内容加载完之前，显示空白效果）
            cardView.removeAllViews();
            AdRequestBuilder builder = AdRequestBuilder.create();
            builder.setTitle(this.data.getShowTitle());
            // 加载广告
            AdCacheManager.getInstance().loadAd(adSlot, builder, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdObject> list) {
                    // Stale result from an earlier bind or from before a recycle: ignore it.
                    if (token != loadToken) return;
                    // A null or empty list, like onAdError, leaves the card blank.
                    if (list != null && !list.isEmpty()) {
                        adObject = list.get(0);
                        adLoader.bindAdObject(LiveCardAdHolder.this, adObject);
                        attachAdView(holder);
                    }
                }

                @Override
                public void onAdError(int code, String message) {
                }
            });
        }
    }
}
