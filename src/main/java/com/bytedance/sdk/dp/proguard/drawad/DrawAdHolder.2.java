/*
 * Shows one video ad as a page of a vertical draw feed and reports its playback to several
 * listeners. bindViews caches the ad frame and the shared ad chrome layout. onBindItem then
 * registers for visibility events, configures that layout and calls loadAd, which puts the ad's
 * view into the frame and hooks its playback callbacks through bindListener. Each playback
 * callback passes the event to the playback tracker, the adapter callback, the per-ad listener
 * held by AdCacheManager and a global LuckInfo listener. onDestroy removes a child view whose
 * class is named EmptyView from the ad view, onPause puts it back, and onRelease unregisters and
 * frees everything.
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
import com.bytedance.sdk.dp.proguard.event.AdVisibilityEvent;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AdEventListener;
import unnamed.AdEventParams;
import unnamed.AdModel;
import unnamed.AdObject;
import unnamed.AdPlaybackTracker;
import unnamed.EventBus;
import unnamed.QueuedTask;

public class DrawAdHolder extends AbstractDrawHolder<DrawItem> {

    /**
     * Values 1 and 11 send the global play events to LuckInfo.sGridAdListener and any other value
     * sends them to sDrawAdListener; it also feeds DPDrawFragment.getPageSize for the bottom
     * margin.
     */
    private int drawType;
    private AdModel adModel;
    private DrawAdapter.DrawCallback callback;
    /**
     * Kept across binds: loadAd asks AdCacheManager for an ad only while this is null, and
     * onRelease frees it and nulls it so the next bind fetches a fresh one.
     */
    private AdObject adObject;
    private FrameLayout adFrame;
    /**
     * Adapter position of the latest bind, matched against the index carried by AdVisibilityEvent.
     */
    private int position;
    private DPDrawAdCommLayout commLayout;
    private DPWidgetDrawParams params;
    private DrawItem item;
    /**
     * Cleared on each loadAd and set by the first onStart, so a resume that comes before any start
     * is not sent to the per-ad listener.
     */
    private boolean adLoaded;

    private View adView;
    /**
     * Parent and EmptyView child found by detachEmptyView, kept so reattachEmptyView can put the
     * child back later.
     */
    private ViewGroup adParent;
    private View emptyView;

    DrawAdHolder(int drawType, AdModel adModel, DrawAdapter.DrawCallback callback,
                 DPWidgetDrawParams params) {
        this.drawType = drawType;
        this.adModel = adModel;
        this.callback = callback;
        this.params = params;
    }

    /**
     * Negative offsets become 0 and large ones are capped at half the screen width: with a 1080
     * wide screen, -5 gives 0, 100 gives 100 and 700 gives 540.
     */
    private static int clampOffset(int offset) {
        return Math.min(offset < 0 ? 0 : offset,
                ScreenUtils.roundToInt(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2f));
    }

    /**
     * Screen width minus the clamped offset, e.g. 1080 - 100 = 980 for offset 100, and never less
     * than half the screen.
     */
    public static int getAdWidth(int offset) {
        return ScreenUtils.roundToInt(ScreenUtils.getScreenWidth(InnerManager.getContext()))
                - clampOffset(offset);
    }

    // 递归查找类名为 EmptyView 的子 View
    private View findEmptyView(View view) {
        // Depth-first: each child is checked by name before its own subtree is searched, and the
        // first match wins. Only the simple class name is compared, so a class called EmptyView
        // from any package matches. A leaf or null view, or a tree with no match, gives null.
        if (view instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) view;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                String clsName = child.getClass().getSimpleName();
                if ("EmptyView".equals(clsName)) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void loadAd(final int position) {
        // Clearing first means a recycled holder never shows the previous ad, even when no new ad
        // is found below.
        adFrame.removeAllViews();
        adLoaded = false;

        AdObject adObject = this.adObject;
        // An ad already held by this holder is reused; the shared cache is asked only when there
        // is none.
        if (adObject == null) {
            adObject = AdCacheManager.getInstance().getAd(adModel);
        }
        // With no ad available the frame stays empty and no playback listener is bound.
        if (adObject == null) {
            return;
        }
        this.adObject = adObject;
        // Listener is bound before the view is attached, so callbacks fired during attachment are
        // not lost.
        bindListener(adObject, position);
        adView = adObject.getView();
        if (adView != null) {
            adFrame.addView(adView);
        }
    }

    /**
     * Every callback keeps the same order: tracker, adapter callback, per-ad listener with a
     * filled params map, player listener, then the global listener with a null map.
     */
    private void bindListener(final AdObject adObject, final int position) {
        if (adObject == null) {
            return;
        }
        // Read once at bind time and merged last into each map, so on a key clash these values
        // overwrite what AdEventParams filled in.
        final Map<String, Object> extras = adObject.getExtraParams();
        adObject.setVideoPlayListener(new AdObject.VideoPlayListener() {
            @Override
            public void onStart() {
                adLoaded = true;
                // position is the value captured at bind time, so a start is tracked only while
                // the feed's current page is this ad.
                if (callback != null && callback.getPosition() == position) {
                    AdPlaybackTracker.getInstance().trackStart(adModel);
                }
                if (callback != null) {
                    callback.onAdStart(item);
                }

                if (AdCacheManager.getInstance().listeners != null
                        && adModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adModel, adObject, null);
                    AdEventParams.putLogExtras(adObject.getLogExtra(), map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().listeners
                            .get(adModel.getAdId());
                    if (listener != null && callback.getPosition() == position) {
                        listener.onDPAdPlayStart(map);
                    }
                }

                if (callback != null && callback.getPlayerListener() != null) {
                    callback.getPlayerListener().onStarted();
                }
                IDPAdListener listener;
                // Grid types 1 and 11 report to the grid listener and all others to the draw
                // listener; the same choice repeats in each callback below.
                if ((drawType == 1 || drawType == 11)) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onPaused(int current, int duration) {
                if (callback != null && callback.getPlayerListener() != null) {
                    callback.getPlayerListener().onPaused();
                }
                IDPAdListener listener;
                if ((drawType == 1 || drawType == 11)) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onResume() {
                if (callback != null && callback.getPosition() == position) {
                    AdPlaybackTracker.getInstance().trackResume(adModel);
                }
                // adLoaded keeps a resume before any start from reaching the per-ad listener.
                if (AdCacheManager.getInstance().listeners != null
                        && adLoaded && adModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adModel, adObject, null);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().listeners
                            .get(adModel.getAdId());
                    if (listener != null && callback.getPosition() == position) {
                        listener.onDPAdPlayContinue(map);
                    }
                }
                if (callback != null && callback.getPlayerListener() != null) {
                    callback.getPlayerListener().onResumed();
                }
                IDPAdListener listener;
                if ((drawType == 1 || drawType == 11)) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                // Progress is reported as a pause: the tracker records a pause and the per-ad
                // listener gets onDPAdPlayPause with duration and progress, with no check of the
                // current page.
                AdPlaybackTracker.getInstance().trackPause(adModel);
                if (AdCacheManager.getInstance().listeners != null
                        && adModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adModel, adObject, null);
                    AdEventParams.putDuration(duration, map);
                    AdEventParams.putProgress(position, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }

                    IDPAdListener listener = AdCacheManager.getInstance().listeners
                            .get(adModel.getAdId());
                    if (listener != null) {
                        listener.onDPAdPlayPause(map);
                    }
                }
                if (callback != null && callback.getPlayerListener() != null) {
                    callback.getPlayerListener().onProgressPaused();
                }
                IDPAdListener listener;
                if ((drawType == 1 || drawType == 11)) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onComplete(long duration) {
                if (callback != null && callback.getPosition() == position) {
                    AdPlaybackTracker.getInstance().trackComplete(adModel);
                }
                if (AdCacheManager.getInstance().listeners != null
                        && adModel != null) {
                    Map<String, Object> map = new HashMap<>();
                    AdEventParams.fillParams(map, adModel, adObject, null);
                    AdEventParams.putDuration(duration, map);
                    if (extras != null) {
                        map.putAll(extras);
                    }
                    IDPAdListener listener = AdCacheManager.getInstance().listeners
                            .get(adModel.getAdId());
                    if (listener != null && callback.getPosition() == position) {
                        listener.onDPAdPlayComplete(map);
                    }
                }
                if (callback != null && callback.getPlayerListener() != null) {
                    callback.getPlayerListener().onCompleted();
                }
                IDPAdListener listener;
                if ((drawType == 1 || drawType == 11)) {
                    listener = LuckInfo.sGridAdListener;
                } else {
                    listener = LuckInfo.sDrawAdListener;
                }
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }

            // Release and buffering events are not forwarded anywhere.
            @Override
            public void onRelease() {
            }

            @Override
            public void onBuffering() {
            }

            @Override
            public void onBufferUpdate(long percent, long duration) {
            }
        });
    }

    /**
     * Hides or shows the ad frame when an AdVisibilityEvent's index equals this holder's position;
     * INVISIBLE keeps the frame's layout space. It is registered on each bind and unregistered in
     * onRelease, and any other event type, or any exception, is ignored.
     */
    private AdEventListener eventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask object) {
            try {
                if (object instanceof AdVisibilityEvent) {
                    AdVisibilityEvent event = (AdVisibilityEvent) object;
                    if (DrawAdHolder.this.position == event.getIndex()) {
                        adFrame.setVisibility(
                                event.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Puts back the EmptyView child that onDestroy removed.
        reattachEmptyView();
    }

    @Override
    protected void bindViews(DrawItem drawItem, int position, @NonNull View itemView) {
        // Views found here are used by onBindItem and loadAd, so this must run before them.
        this.position = position;
        this.item = drawItem;
        adFrame = (FrameLayout) itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = (DPDrawAdCommLayout) itemView
                .findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the EmptyView child from the ad view and remembers it for reattachEmptyView.
        detachEmptyView();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    public void detachEmptyView() {
        // Needs a loaded ad; adView is searched, and a null adView finds nothing.
        if (adObject == null) {
            return;
        }
        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }
            ViewParent adViewParent = emptyView.getParent();
            // If the new parent is not a ViewGroup, any parent saved by an earlier call stays in
            // adParent.
            if (adViewParent instanceof ViewGroup) {
                adParent = (ViewGroup) adViewParent;
            }
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onRelease() {
        // Stops visibility events first, then empties the frame before freeing the ad whose view
        // was in it.
        EventBus.getInstance().unregister(eventListener);
        if (adFrame != null) {
            adFrame.removeAllViews();
        }
        if (adObject != null) {
            adObject.release();
            // Cleared so the next loadAd goes back to the cache.
            adObject = null;
        }
        if (commLayout != null) {
            commLayout.release();
        }
    }

    @Override
    public void onAttach(Activity activity, AdObject.InteractionListener listener) {
        // Without an ad this does nothing.
        if (adObject != null) {
            adObject.attach(activity, listener);
        }
    }

    public void reattachEmptyView() {
        try {
            // Removing first avoids the IllegalStateException addView throws for a child that
            // still has a parent; the child comes back as the parent's last child.
            if (adParent != null && emptyView != null) {
                adParent.removeView(emptyView);
                adParent.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onBindItem(boolean isAnim, DrawItem drawItem, int position,
                              @NonNull View itemView) {
        this.position = position;
        this.item = drawItem;
        // Registered on every bind; onRelease undoes it.
        EventBus.getInstance().register(eventListener);
        commLayout.setClickDrawListener(callback);
        // params must be non-null here, since its mBottomOffset is read directly.
        commLayout.setBottomMargin(DPDrawFragment.getPageSize(drawType, params.mBottomOffset));
        commLayout.show();
        // A hide event from an earlier bind may have left the frame INVISIBLE, so it is reset
        // before the new ad loads.
        adFrame.setVisibility(View.VISIBLE);
        loadAd(position);
    }
}
