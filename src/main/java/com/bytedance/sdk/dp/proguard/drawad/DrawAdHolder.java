/*
 * Shows one loaded video ad on a feed page and relays its playback events. bindData stores the
 * page position and item, registers for visibility events, sets up the overlay layout and calls
 * loadAd. loadAd reuses the held ad or fetches one asynchronously; showAd then puts the ad's view
 * into adFrame and installs playback callbacks. Start, pause, continue and complete events go to
 * the playback tracker, the per-slot listener, the host callback and a scene-wide listener.
 * initView must run before bindData so that adFrame and commLayout exist, and release undoes the
 * binding and drops the ad so the next bind loads a fresh one.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AdEventListener;
import unnamed.AdEventParams;
import unnamed.AdLoader;
import unnamed.AdModel;
import unnamed.AdObject;
import unnamed.AdPlaybackTracker;
import unnamed.AdRequestBuilder;
import unnamed.EventBus;
import unnamed.FeedItemModel;
import unnamed.QueuedTask;

public class DrawAdHolder extends AbstractDrawHolder<FeedItemModel> {

    private int position;
    private FeedItemModel item;
    private int sceneType;
    private AdModel adModel;

    private ViewGroup adParent;
    private View emptyView;
    private AdObject adObject;
    private View adView;
    private FrameLayout adFrame;
    private DPDrawAdCommLayout commLayout;
    private DrawAdapter.DrawCallback clickListener;
    private DPWidgetDrawParams drawParams;
    /**
     * Set by release and cleared on each bind; the load callback checks it so an ad arriving after
     * release is not shown.
     */
    private boolean destroyed = false;
    /**
     * Reset for every shown ad and set on its first start, so the per-slot continue callback fires
     * only after a start.
     */
    private boolean playbackStarted;

    /**
     * Registered in bindData and unregistered in release. It shows or hides the ad frame only when
     * the event's position equals this holder's position, and swallows any error thrown while
     * doing so.
     */
    private AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask event) {
            try {
                if (event instanceof com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent) {
                    final com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent playEvent = (com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent) event;
                    if (position == playEvent.getPosition()) {
                        adFrame.setVisibility(playEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                // ignore
            }
        }
    };

    DrawAdHolder(int sceneType, AdModel adModel, DrawAdapter.DrawCallback clickDrawListener, DPWidgetDrawParams drawParams) {
        this.sceneType = sceneType;
        this.adModel = adModel;
        this.clickListener = clickDrawListener;
        this.drawParams = drawParams;
    }

    /**
     * Reuses an ad already held by this holder; otherwise it requests one titled after the current
     * item.
     */
    private void loadAd() {
        if (adObject == null) {
            AdRequestBuilder builder = AdRequestBuilder.create();
            builder.setTitle(item.getShowTitle());
            // load ad first.
            AdCacheManager.getInstance().loadAd(adModel, builder, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdObject> list) {
                    // The load is asynchronous. Only the first ad of a non-empty list is kept, and
                    // nothing is shown when the list is null or empty or the holder was released
                    // in the meantime.
                    if (destroyed) {
                        return;
                    }
                    if (list != null && !list.isEmpty()) {
                        adObject = list.get(0);
                        showAd();
                    }
                }

                // Load errors are dropped, so the frame stays empty for this item.
                @Override
                public void onAdError(int errorCode, String errorMsg) {

                }
            });
        } else {
            showAd();
        }
    }

    /**
     * The ad's extra info map is read once here and merged into every per-slot event map after the
     * standard fields, so its entries overwrite standard keys with the same name.
     */
    private void bindAdListener(final AdObject adObject, final int position) {
        if (adObject == null) {
            return;
        }
        final Map<String, Object> map = adObject.getExtraInfo();
        adObject.setVideoPlayListener(new AdObject.VideoPlayListener() {
            @Override
            public void onStart() {
                playbackStarted = true;
                // The tracker call fires only when the adapter's current position equals the
                // position this ad was bound at, so ads playing off the current page are not
                // tracked.
                if (clickListener != null && clickListener.getPosition() == position) {
                    AdPlaybackTracker.getInstance().onVideoStart(adModel);
                }

                if (clickListener != null) {
                    clickListener.onItemUpdated(item);
                }

                // The per-slot listener is looked up by the ad model's slot id and gets the filled
                // map only for the current position.
                if (AdCacheManager.getInstance().adListenerMap != null && null != adModel) {
                    // listener callback.
                    Map<String, Object> extra = new HashMap<>();
                    AdEventParams.fillParams(extra, adModel, adObject, item);
                    AdEventParams.putDuration(adObject.getVideoDuration(), extra);
                    AdEventParams.putLogExtras(adObject.getLogExtra(), extra);

                    if (map != null) {
                        extra.putAll(map);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adModel.getSlotId());
                    if (listener != null && clickListener.getPosition() == position) {
                        listener.onDPAdPlayStart(extra);
                    }
                }

                if (clickListener != null && clickListener.getHostCallback() != null) {
                    clickListener.getHostCallback().onStart();
                }

                // Scene types 1 and 11 report to the grid listener and every other scene to the
                // draw listener, always with a null map.
                IDPAdListener listener = null;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onPause(long pausePosition, long videoDuration) {
                // Unlike the other events, pause reaches the tracker and the per-slot listener
                // without the current-position check.
                AdPlaybackTracker.getInstance().onVideoPause(adModel);

                if (AdCacheManager.getInstance().adListenerMap != null && null != adModel) {
                    Map<String, Object> extra = new HashMap<>();
                    AdEventParams.fillParams(extra, adModel, adObject, item);
                    AdEventParams.putDuration(videoDuration, extra);
                    AdEventParams.putPosition(pausePosition, extra);

                    if (map != null) {
                        extra.putAll(map);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adModel.getSlotId());
                    if (listener != null) {
                        listener.onDPAdPlayPause(extra);
                    }
                }

                if (clickListener != null && clickListener.getHostCallback() != null) {
                    clickListener.getHostCallback().onPause();
                }

                IDPAdListener listener = null;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue() {
                if (clickListener != null && clickListener.getPosition() == position) {
                    AdPlaybackTracker.getInstance().onVideoContinue(adModel);
                }

                // Requires an earlier onStart for this ad, so a resume without a start is not
                // reported to the per-slot listener.
                if (AdCacheManager.getInstance().adListenerMap != null && null != adModel && playbackStarted) {
                    Map<String, Object> extra = new HashMap<>();
                    AdEventParams.fillParams(extra, adModel, adObject, item);
                    if (map != null) {
                        extra.putAll(map);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adModel.getSlotId());
                    if (listener != null && clickListener.getPosition() == position) {
                        listener.onDPAdPlayContinue(extra);
                    }
                }

                if (clickListener != null && clickListener.getHostCallback() != null) {
                    clickListener.getHostCallback().onContinue();
                }

                IDPAdListener listener = null;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onComplete(long videoDuration) {
                if (clickListener != null && clickListener.getPosition() == position) {
                    AdPlaybackTracker.getInstance().onVideoComplete(adModel);
                }

                if (AdCacheManager.getInstance().adListenerMap != null && null != adModel) {
                    Map<String, Object> extra = new HashMap<>();
                    AdEventParams.fillParams(extra, adModel, adObject, item);
                    AdEventParams.putDuration(videoDuration, extra);

                    if (map != null) {
                        extra.putAll(map);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().adListenerMap.get(adModel.getSlotId());
                    if (listener != null && clickListener.getPosition() == position) {
                        listener.onDPAdPlayComplete(extra);
                    }
                }

                if (clickListener != null && clickListener.getHostCallback() != null) {
                    clickListener.getHostCallback().onComplete();
                }

                IDPAdListener listener = null;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onReset() {
            }

            // A click reports to the host callback and sends a pause, not a click, to the scene
            // listener; the tracker and the per-slot listener are not told.
            @Override
            public void onClick(int videoPosition, int duration) {
                if (clickListener != null && clickListener.getHostCallback() != null) {
                    clickListener.getHostCallback().onClick();
                }

                IDPAdListener listener = null;
                if (sceneType == 1 || sceneType == 11) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onProgress(long nowProgress, long duration) {
                // ignore
            }
        });
    }

    /**
     * The offset is capped at half the screen width and never negative.
     */
    private static int clampOffset(int offset) {
        // With a 1080 px wide screen, an offset of 700 becomes min(700, 540) = 540 and an offset
        // of -5 becomes 0.
        return Math.min(offset < 0 ? 0 : offset,
                ScreenUtils.roundToInt(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2f));
    }

    /**
     * Screen width minus the clamped offset, so the result stays between half the screen and the
     * full width; for 1080 px and offset 700 this is 1080 - 540 = 540.
     */
    public static int getAdWidth(int offset) {
        return ScreenUtils.roundToInt(ScreenUtils.getScreenWidth(InnerManager.getContext()))
                - clampOffset(offset);
    }

    /**
     * Searches depth-first, children in order, matching by the simple class name EmptyView. It
     * returns the first match, or null when the view is null, is not a ViewGroup or contains no
     * match.
     */
    private View findEmptyView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                String viewType = child.getClass().getSimpleName();
                if ("EmptyView".equals(viewType)) {
                    return child;
                }
                View found = findEmptyView(child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clears the frame first so rebinding does not stack ad views, and resets the start flag
     * before the new listener is installed. adFrame must already have been set by initView.
     */
    private void showAd() {
        // detach from view.
        adFrame.removeAllViews();
        playbackStarted = false;
        bindAdListener(adObject, position);
        // A null ad view leaves the frame empty.
        adView = adObject.getAdView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    /**
     * Puts back the empty view that detachEmptyView removed, if one was recorded.
     */
    @Override
    public void onPause() {
        super.onPause();
        attachEmptyView();
    }

    /**
     * Removes the ad's empty view from its parent, keeping that parent so attachEmptyView can
     * restore it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        detachEmptyView();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    protected void initView(FeedItemModel data, int position, @NonNull View itemView) {
        this.position = position;
        this.item = data;
        this.destroyed = false;

        adFrame = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);

    }

    @Override
    protected void bindData(boolean active, FeedItemModel data, int position, @NonNull View itemView) {
        this.position = position;
        this.item = data;
        destroyed = false;

        // Registered on every bind; release is where it is unregistered.
        EventBus.getInstance().register(adEventListener);

        commLayout.setClickDrawListener(clickListener);
        // The bottom offset comes from DPDrawFragment.getPageSize, given this scene and the host's
        // configured bottom offset.
        commLayout.setBottomOffset(DPDrawFragment.getPageSize(sceneType, drawParams.mBottomOffset));
        commLayout.show();
        // Made visible again in case a visibility event hid the frame earlier.
        adFrame.setVisibility(View.VISIBLE);

        loadAd();

    }

    /**
     * Does nothing until an ad is loaded. It finds the empty view in the current ad view,
     * remembers its parent in adParent and removes it; any error is swallowed.
     */
    public void detachEmptyView() {
        if (adObject == null) {
            return;
        }

        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }

            ViewParent viewParent = emptyView.getParent();
            if (viewParent instanceof ViewGroup) {
                adParent = (ViewGroup) viewParent;
            }
            if (adParent == null || emptyView == null) {
                return;
            }

            adParent.removeView(emptyView);

        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Removing before adding keeps the view from having two parents, which addView rejects, and
     * leaves it as the parent's last child. Nothing happens unless a detach has recorded both the
     * view and its parent.
     */
    public void attachEmptyView() {
        try {
            if (null != adParent && null != emptyView) {
                adParent.removeView(emptyView);
                adParent.addView(emptyView);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Binds the activity and extra listener only once an ad is loaded; before that the call is
     * dropped.
     */
    @Override
    public void onAttach(final Activity activity, final AdObject.AdEventListener extraListener) {
        if (adObject != null) {
            adObject.bindActivity(activity, extraListener);
        }
    }

    @Override
    protected void release() {
        destroyed = true;
        EventBus.getInstance().unregister(adEventListener);

        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (null != adObject) {
            adObject.release();
            adObject = null;
        }

        if (commLayout != null) {
            commLayout.release();
        }

    }
}
