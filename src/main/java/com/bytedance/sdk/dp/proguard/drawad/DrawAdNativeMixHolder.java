/*
 * Shows one native ad as an item in a vertical feed. It requests the ad through the cache manager,
 * fills the avatar, card and overlay views, and then takes one of two paths: it plays the ad's
 * video URL in its own DPPlayerView, or it puts the ad's own view into a container. The host's
 * lifecycle hooks (onStart, onPause, onDestroy, onRelease, onVisibilityChanged) drive pausing,
 * resuming and resetting to the cover. Two listeners turn player events and the ad's playback
 * callbacks into tracker calls, host callbacks and IDPAdListener notifications. These listeners
 * and the lifecycle methods share many boolean flags, so the meaning of each flag depends on which
 * of them last wrote it. bindData uses views that initView looks up, so initView has to run first.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.PlayerListener;
import com.bytedance.sdk.dp.proguard.event.DrawAdVisibilityEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdCacheManager;
import unnamed.AdConfig;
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

/**
 * Per-item state is cleared in initView and bindData and torn down in release, so one instance can
 * be rebound to successive feed positions.
 */
public class DrawAdNativeMixHolder extends AbstractDrawHolder<FeedItemModel> {

    private static final String TAG = "DrawHolderAdNativeMix";

    private int position;
    private FeedItemModel itemData;
    private AdModel adModel;
    private AdObject adData;
    /**
     * Runs playCallback after the card delay once refreshSettings schedules it. pausePlayback
     * pauses it, resumeIfNeeded resumes it, releaseAdPlayback resets it and release releases it.
     */
    private final DelayedActionScheduler actionScheduler = new DelayedActionScheduler();
    private boolean hasStarted;
    /**
     * onPause and onRelease set this true, and onStart and onDestroy set it false.
     * showVideoOrCover resets to the cover only while it is true and this holder is at the
     * callback's current position.
     */
    private boolean isVisible = false;
    /**
     * Set by release and cleared by initView and bindData. onAdLoaded checks it, so an ad that
     * arrives after release is dropped.
     */
    private boolean isDestroyed = false;
    /**
     * Records that a pause has been reported. onVideoInfo resumes only while it is set, and
     * onContinue uses it to choose between reporting a continue and a fresh start.
     */
    private boolean isPaused;
    /**
     * These three flags make each stage of updateProgress run once. resetFlags clears them so the
     * stages can run again after a replay.
     */
    private boolean isMidAnimated;
    private boolean isBigCardAnimated;
    private boolean isSmallCardAnimated;
    /**
     * Set by the big card's close icon and cleared by bindData and by an overlay click. While it
     * is set, updateProgress does not show the big card again.
     */
    private boolean isCloseClicked;
    /**
     * Volatile because the player sets it from its callbacks. It gates clicks on adContainer and
     * decides whether release recycles the ad video.
     */
    private volatile boolean isVideoReady;
    /**
     * Set by pausePlayback and consumed by resumeIfNeeded, so a resume without an earlier pause
     * does not reset the item to its cover.
     */
    private volatile boolean needResume;
    /**
     * Set when the ad extras carry a coupon entry. For non-live ads it forces card style 3 in
     * renderAd.
     */
    private boolean hasCoupon;
    private View rootView;
    private boolean isLiveAd;
    /**
     * Read from the ad extras, 0 by default. The value 2 hands card views and progress to
     * proController; any other value uses the fixed small, big and overlay cards.
     */
    private int proType;
    /**
     * Counts completion events from onComplete and onEnd. It is reset to 0 whenever it reaches 2.
     */
    private int completeCount;

    private DPPlayerView playerView;
    private FrameLayout adContainer;
    private ImageView coverView;
    private ImageView playIconView;
    /**
     * Set true when playback completes and by card modes 0 and 2 in refreshSettings. Many paths
     * check it to avoid reporting a pause, recycle or resume for a video that has already ended.
     */
    private boolean isVideoStopped;
    /**
     * Chooses between onErrorAt, which includes the position, and onError in onVideoError.
     */
    private boolean isPlaying;
    /**
     * The furthest progress seen, set to the full duration on completion. It is passed to the ad
     * video's pause, resume and recycle calls.
     */
    private long playPosition;

    private DPCircleImage avatarView;
    private DrawAdapter.DrawCallback drawCallback;
    /**
     * onVideoStart plays and reports the ad only when resetToCover has set this; otherwise it
     * stops the player.
     */
    private boolean isStopped;
    private DPDrawAdCommLayout commLayout;

    /**
     * Set by releaseAdPlayback so that a later resume info from the player does not restart an
     * item that has been torn down.
     */
    private boolean isPlayPaused;
    private Button adButton;
    private View customView;

    private ProController proController;
    /**
     * The latest progress value, even when it is below playPosition. It is reported as the
     * position of a player-driven pause.
     */
    private long lastProgress;

    private FrameLayout overLayout;
    private ImageView adIconView;
    private TextView adTitleView;
    private TextView adDescView;

    private LinearLayout sourceLayout;
    private RelativeLayout btnLayout;
    private Button smallCardButton;
    private ViewGroup smallCardLayout;
    private ViewGroup bigCardLayout;
    private Button bigCardButton;
    /**
     * Both animations are created lazily and reused for every start.
     */
    private Animation scaleAnimation;
    private Animation fadeInAnimation;

    private DPWidgetDrawParams drawParams;
    private int scene;

    /**
     * removeEmptyView finds and detaches this view from the ad view when the item is destroyed.
     * restoreEmptyView puts it back under the same parent in onPause.
     */
    private View emptyView;
    private ViewGroup parentContainer;
    /**
     * Set when the scheduled second action scrolls past the ad. It is reported once with
     * onAdHidden and then cleared.
     */
    private boolean isSkipped = false;
    /**
     * Limits onVisibilityChanged to one visible or hidden report until onPause or a new bind
     * clears it.
     */
    private boolean hasReportedShow = false;

    /**
     * The first action clicks the overlay, whose listener replays the video. The second action
     * marks the ad as skipped and asks the callback to scroll to the next item.
     */
    private final DelayedActionScheduler.ActionListener playCallback = new DelayedActionScheduler.ActionListener() {
        @Override
        public void onFirstAction() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override
        public void onSecondAction() {
            if (drawCallback != null) {
                isSkipped = true;
                drawCallback.scrollNext(true);
            }
        }
    };

    /**
     * Receives events from playerView; setupVideo attaches it and release detaches it.
     */
    private PlayerListener videoListener = new PlayerListener() {
        @Override
        public void onVideoReady() {
            isVideoReady = true;
        }

        @Override
        public void onVideoStart() {
            if (drawCallback != null) {
                drawCallback.onAdPlayStart();
            }
            // Unless resetToCover has set isStopped, a start is cancelled by stopping the player.
            // Only a permitted start tells the ad's video object to play and reports the start.
            if (!isStopped) {
                playerView.stop();
            } else {
                if (adData != null && adData.getVideo() != null) {
                    adData.getVideo().play();
                    if (drawCallback != null) {
                        drawCallback.onItemUpdated(itemData);
                    }
                    onAdPlayStart(adData.getVideoDuration());
                }
                // Resets every pause and stop flag so later info, error and progress events treat
                // the video as playing.
                isPaused = false;
                isPlayPaused = false;
                isVideoStopped = false;
                isVideoReady = true;
                isPlaying = true;
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onStart();
                }
                // Scenes 1 and 11 report to the grid listener and every other scene reports to the
                // draw listener. The same choice is repeated in every callback below.
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }
        }

        @Override
        public void onVideoComplete() {
            isPaused = false;
            refreshSettings();
            if (AdConfig.getInstance().isCardEnabled()) {
                hideCards();
            }
            if (adData != null) {
                playPosition = adData.getVideoDuration();
                if (adData.getVideo() != null) {
                    adData.getVideo().stop();
                    notifyPlayComplete(adData.getVideoDuration());
                }
            }
            if (drawCallback != null && drawCallback.getHostCallback() != null) {
                drawCallback.getHostCallback().onComplete();
            }
            IDPAdListener listener = (scene == 1 || scene == 11) ?
                    LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (listener != null) {
                listener.onDPAdPlayComplete(null);
            }
        }

        @Override
        public void onVideoError(int what, String msg, Throwable error) {
            // Falls back to the ad's image shown in the cover view. The image is resized to half
            // the screen width and height converted with pxToDp; on a 1080 by 2340 px screen, 540
            // and 1170 px are passed to pxToDp.
            if (adData != null && !TextUtils.isEmpty(adData.getImageUrl())) {
                coverView.setVisibility(View.VISIBLE);
                ImageRequest imageRequest = ImageLoader.with(InnerManager.getContext())
                        .load(adData.getImageUrl());
                imageRequest.reset();
                imageRequest.resize(ScreenUtils.pxToDp(ScreenUtils.getScreenWidth(InnerManager.getContext()) / 2f),
                        ScreenUtils.pxToDp(ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2f));
                imageRequest.into(coverView);
            }
            if (adData != null && adData.getVideo() != null) {
                // Errors during playback report the furthest position reached; errors before
                // playback report none. The player's what code is passed for both code arguments.
                if (isPlaying) {
                    adData.getVideo().onErrorAt(playPosition, what, what);
                } else {
                    adData.getVideo().onError(what, what);
                }
            }
            if (drawCallback != null && drawCallback.getHostCallback() != null) {
                drawCallback.getHostCallback().onPause();
            }
            IDPAdListener listener = (scene == 1 || scene == 11) ?
                    LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
            if (listener != null) {
                listener.onDPAdPlayPause(null);
            }
        }

        @Override
        public void onVideoInfo(int what, int extra) {
            // Info code -42 pauses only a video that has not ended. Code -41 resumes only when a
            // pause was recorded and releaseAdPlayback has not marked the item as torn down.
            if (what == -42 && !isVideoStopped) {
                if (adData != null && adData.getVideo() != null) {
                    adData.getVideo().pause(playPosition);
                    notifyPlayPause(lastProgress, adData.getVideoDuration());
                }

                isPaused = true;
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onPausing();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            } else if (what == -41 && isPaused && !isPlayPaused) {
                if (adData != null && adData.getVideo() != null) {
                    adData.getVideo().resume(playPosition);
                    notifyPlayContinue();
                    isPaused = false;
                }
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onContinue();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }
        }

        @Override
        public void onVideoBuffering(int what, int extra) {
        }

        @Override
        public void onProgressUpdate(long position) {
            if (adData != null) {
                updateProgress(position, adData.getVideoDuration());
            }
            if (playPosition < position) {
                playPosition = position;
            }
            lastProgress = position;
        }
    };

    /**
     * The style argument is stored as scene and selects both the grid or draw listener and the
     * page size in adjustMargins.
     */
    DrawAdNativeMixHolder(int style, AdModel model, DrawAdapter.DrawCallback callback, DPWidgetDrawParams params) {
        this.scene = style;
        this.adModel = model;
        this.drawCallback = callback;
        this.drawParams = params;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    @Override
    protected void initView(FeedItemModel itemData, int position, @NonNull View rootView) {
        this.rootView = rootView;
        this.itemData = itemData;
        this.position = position;
        this.isDestroyed = false;
        this.completeCount = 0;
        this.playPosition = 0;
        this.isStopped = false;
        this.isVideoReady = false;
        this.isSkipped = false;
        this.hasReportedShow = false;

        playIconView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverView = rootView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = rootView.findViewById(R.id.ttdp_draw_item_ad_player);
        adContainer = rootView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = rootView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = rootView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    @Override
    protected void release() {
        isDestroyed = true;
        isPaused = false;
        completeCount = 0;

        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        actionScheduler.release();
        EventBus.getInstance().unregister(adEventListener);
        if (this.coverView != null) {
            coverView.setVisibility(View.GONE);
        }
        if (this.overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }

        hideCards();
        // Recycling applies only to a video that became ready, has not ended, and is played by the
        // SDK player.
        if (isVideoReady && !isVideoStopped) {
            if (canUseSdkPlayer(adData)) {
                if (adData != null && adData.getVideo() != null) {
                    adData.getVideo().recycle(playPosition);
                }
            }
        }
        if (playerView != null) {
            // The listener is cleared here, so setupVideo must set it again before the player is
            // reused.
            playerView.setVideoListener(null);
            playerView.release();
        }
        // Releasing and nulling the ad makes the next bindData request a fresh one.
        if (adData != null) {
            adData.release();
            adData = null;
        }
        if (commLayout != null) {
            commLayout.pauseMusic();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.isVisible = false;
        pausePlayback();
    }

    @Override
    protected void bindData(boolean reset, FeedItemModel data, int pos, @NonNull View view) {
        if (reset) {
            playerView.reset();
        }
        this.itemData = data;
        this.position = pos;
        this.isDestroyed = false;
        this.completeCount = 0;
        this.playPosition = 0;
        this.isStopped = false;
        this.isVideoReady = false;
        this.isCloseClicked = false;
        this.isSkipped = false;
        this.hasReportedShow = false;
        resetFlags();
        // drawParams must be non-null here, because adjustMargins reads its bottom offset.
        adjustMargins();
        commLayout.setClickDrawListener(drawCallback);
        loadAd(pos);
    }

    @Override
    public void onAttach(Activity activity, AdObject.AdEventListener listener) {
        // Nothing is bound until the ad has loaded.
        if (adData != null) {
            adData.bindActivity(activity, listener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.isVisible = true;
        hasReportedShow = false;

        if (canUseSdkPlayer(adData)) {
            resetToCover();
        } else {
            // Only after completion is the native view rebuilt and the stopped flag cleared, so
            // the ad can run again.
            if (isVideoStopped) {
                refreshMusicCover();
                if (adData != null) {
                    updateCommLayout(adData);
                }
                showNativeView(adData, position);
                isVideoStopped = false;
            }
            restoreEmptyView();
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // Reports only while the overlay is on screen, and only once until onPause or a new bind
        // clears hasReportedShow. The skip flag is sent with the hidden report and then cleared.
        if (!hasReportedShow && overLayout != null && overLayout.isShown()) {
            if (visible) {
                AdPlaybackTracker.getInstance().onAdVisible(adModel, itemData);
            } else {
                AdPlaybackTracker.getInstance().onAdHidden(adModel, itemData, isSkipped);
                isSkipped = false;
            }
            hasReportedShow = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.isVisible = false;
        if (canUseSdkPlayer(adData)) {
            releaseAdPlayback();
        } else {
            removeEmptyView();
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        this.isVisible = true;
        resumeIfNeeded();
    }

    public void pausePlayback() {
        // Clearing isStopped makes onVideoStart cancel any start that arrives before resetToCover
        // runs again.
        actionScheduler.pause();
        isStopped = false;
        needResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIconView.clearAnimation();
        }
    }

    public void resumeIfNeeded() {
        // Resets to the cover only when a pause is pending and no scheduled card action is
        // waiting, so the scheduler's next action is not pre-empted.
        if (needResume && playerView != null) {
            needResume = false;
            if (!actionScheduler.isPending()) {
                if (canUseSdkPlayer(adData) && !isVideoStopped) {
                    resetToCover();
                }
            }
        }
        // The scheduler is resumed only for ads on the SDK player, since only their completion
        // path schedules actions.
        if (canUseSdkPlayer(adData)) {
            actionScheduler.resume();
        }
    }

    public void resetToCover() {
        // Setting isStopped lets the next player start go through onVideoStart's play branch. The
        // frame is hidden and looping is turned off, leaving the item on its cover.
        isStopped = true;
        isVideoStopped = false;
        playIconView.clearAnimation();
        playIconView.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshMusicCover();
        if (adData != null) {
            updateCommLayout(adData);
        }
        playerView.setLooping(false);
        playerView.hideFrame();
    }

    /**
     * Searches the ad's custom view for a child whose class is simply named EmptyView. It
     * remembers that child and its parent for restoreEmptyView, and any error is swallowed.
     */
    public void removeEmptyView() {
        if (adData == null) {
            return;
        }
        try {
            emptyView = findEmptyView(customView);
            if (emptyView == null) {
                return;
            }
            ViewParent parent = emptyView.getParent();
            if (parent instanceof ViewGroup) {
                parentContainer = (ViewGroup) parent;
            }
            if (parentContainer != null && emptyView != null) {
                parentContainer.removeView(emptyView);
            }
        } catch (Throwable ignored) {

        }
    }

    public void releaseAdPlayback() {
        // Stops the player and all scheduled and running animations, then marks the item as
        // user-paused so later resume info is ignored.
        this.isStopped = false;
        this.isPlayPaused = true;
        this.isPlaying = false;
        playerView.stop();
        actionScheduler.reset();
        playIconView.clearAnimation();
        if (btnLayout != null && bigCardLayout != null) {
            smallCardButton.clearAnimation();
            btnLayout.clearAnimation();
            bigCardLayout.clearAnimation();
        }
        overLayout.setVisibility(View.GONE);
        if (canUseSdkPlayer(adData)) {
            resetFlags();
            hideCards();
            // The ad video is paused and reported only when no pause was reported yet and it has
            // not ended, so one pause is not reported twice.
            if (adData != null && adData.getVideo() != null && !isPaused && !isVideoStopped) {
                adData.getVideo().pause(playPosition);
                notifyPlayPause(lastProgress, adData.getVideoDuration());
            }
        }
        // isPaused is set so a later onContinue reports a continue rather than a new start.
        if (!isVideoStopped) {
            isPaused = true;
        }
    }

    public void restoreEmptyView() {
        try {
            // Removing first detaches the view, because Android's addView throws when a child
            // already has a parent. Re-adding places it last among the parent's children.
            if (this.parentContainer != null && this.emptyView != null) {
                parentContainer.removeView(emptyView);
                parentContainer.addView(emptyView);
            }
        } catch (Throwable ignored) {
        }
    }

    private void showNativeView(AdObject adInfo, int position) {
        // Wires the playback listeners and replaces the container's content with the ad's own view
        // when it provides one.
        if (adInfo == null) {
            return;
        }
        // Registered once an ad view is shown; release unregisters it.
        EventBus.getInstance().register(adEventListener);
        setAdListeners(adInfo, position);
        customView = adInfo.getAdView();
        if (customView != null) {
            adContainer.removeAllViews();
            adContainer.addView(customView);
        }
    }

    private void showVideoOrCover(boolean isReset, AdObject adInfo, int position) {
        // isReset is true only from the overlay click, which restarts the SDK player from the
        // beginning before setupVideo attaches the video again.
        if (adInfo == null) {
            return;
        }
        if (canUseSdkPlayer(adInfo)) {
            playerView.setVisibility(View.VISIBLE);
            if (isReset) {
                playerView.restart();
                playerView.setLooping(false);
            }

            setupVideo(adInfo);
            // Only the item at the callback's current position, while marked visible, goes to its
            // cover and becomes ready to start.
            if (drawCallback.getPosition() == position && isVisible) {
                resetToCover();
            }
        } else {
            showNativeView(adInfo, position);
        }
    }

    private void hideCards() {
        // Each view is null-checked because btnLayout and sourceLayout stay null until
        // bindSmallCardButton runs.
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    private boolean canUseSdkPlayer(AdObject adInfo) {
        // The SDK player is used only when an ad, its video object and a non-empty video URL all
        // exist, and the config enables it. Each failed check logs why and returns false.
        if (adInfo == null) {
            LG.d(TAG, "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (adInfo.getVideo() == null) {
            LG.d(TAG, "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(adInfo.getVideo().getUrl())) {
            LG.d(TAG, "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!AdConfig.getInstance().isSdkPlayerEnabled()) {
            LG.d(TAG, "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }

        LG.d(TAG, "mix ad support tt sdk player");
        return true;
    }

    private Map<String, Object> buildAdParams() {
        // Returns an empty map when no model or ad is loaded. The ad's extra info is added last,
        // so its entries overwrite filled parameters with the same key.
        Map<String, Object> map = new HashMap<>();
        if (adModel != null && adData != null) {
            AdEventParams.fillParams(map, adModel, adData, itemData);
            Map<String, Object> extras = adData.getExtraInfo();
            if (extras != null) {
                map.putAll(extras);
            }
        }
        return map;
    }

    private IDPAdListener getAdListener() {
        // Looks up the listener registered for this ad model's slot id; it returns null when the
        // map or model is missing.
        if (AdCacheManager.getInstance().adListenerMap != null && adModel != null) {
            return AdCacheManager.getInstance().adListenerMap.get(adModel.getSlotId());
        }
        return null;
    }

    private void loadMusicAvatar(AdObject adInfo) {
        // Loads the ad icon at 30 dp into the music image, with a default avatar as placeholder.
        if (commLayout.getMusicImgView() != null) {
            ImageRequest imgRequest = ImageLoader.with(InnerManager.getContext())
                    .load(adInfo.getIconUrl());
            imgRequest.placeholder(R.drawable.ttdp_music_avatar_default);
            imgRequest.reset();
            imgRequest.resize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f));
            imgRequest.into(commLayout.getMusicImgView());
        }
    }

    private void resetFlags() {
        isBigCardAnimated = false;
        isSmallCardAnimated = false;
        isMidAnimated = false;
    }

    private void adjustMargins() {
        // The bottom offset in dp is converted to pixels and kept between 0 and half the screen
        // height. For example, 1300 px on a 2000 px screen is capped to 1000. The small card then
        // sits 36 dp above that padding and the big card 12 dp above it.
        int drawBottomOffset = DPDrawFragment.getPageSize(scene, drawParams.mBottomOffset);
        commLayout.setBottomOffset(drawBottomOffset);
        int bottomPadding = ScreenUtils.dpToPx(drawBottomOffset);
        if (bottomPadding < 0) {
            bottomPadding = 0;
        }
        int maxBottomPadding = ScreenUtils.getScreenHeight(InnerManager.getContext()) / 2;
        bottomPadding = Math.min(bottomPadding, maxBottomPadding);
        ViewGroup.MarginLayoutParams smallParams = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        smallParams.bottomMargin = bottomPadding + ScreenUtils.dpToPx(36f);
        smallCardLayout.setLayoutParams(smallParams);
        ViewGroup.MarginLayoutParams bigParams = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bigParams.bottomMargin = bottomPadding + ScreenUtils.dpToPx(12f);
        bigCardLayout.setLayoutParams(bigParams);
    }

    /**
     * The first argument is the playback position, stored with putPosition; the second is the
     * total length, stored with putDuration.
     */
    private void notifyPlayPause(long duration, long total) {
        AdPlaybackTracker.getInstance().onVideoPause(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdEventParams.putDuration(total, map);
            AdEventParams.putPosition(duration, map);
            listener.onDPAdPlayPause(map);
        }
    }

    /**
     * Reports completion to the tracker and to the slot listener, with the full duration as the
     * only timing value.
     */
    private void notifyPlayComplete(long duration) {
        AdPlaybackTracker.getInstance().onVideoComplete(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdEventParams.putDuration(duration, map);
            listener.onDPAdPlayComplete(map);
        }
    }

    /**
     * A continue carries only the base parameters and no timing.
     */
    private void notifyPlayContinue() {
        AdPlaybackTracker.getInstance().onVideoContinue(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            listener.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Records the start with the tracker and sends the duration to the slot listener, if one is
     * registered.
     */
    private void onAdPlayStart(long duration) {
        AdPlaybackTracker.getInstance().onVideoStart(adModel);
        IDPAdListener listener = getAdListener();
        if (listener != null) {
            Map<String, Object> map = buildAdParams();
            AdEventParams.putDuration(duration, map);
            listener.onDPAdPlayStart(map);
        }
    }

    private void refreshMusicCover() {
        // Resets the music view and reloads its avatar from the current ad, if one is held.
        commLayout.resetMusic();
        if (adData != null) {
            loadMusicAvatar(adData);
        }
    }

    private void setupVideo(AdObject adInfo) {
        if (adInfo == null) {
            return;
        }
        // Clicks are ignored until the video is ready. If the video has ended and the player is
        // idle, the click goes to the overlay, which replays it; otherwise playback toggles. The
        // play icon and music view then follow the player's new state.
        adContainer.setOnClickListener(v -> {
            if (!isVideoReady) {
                return;
            }
            if (isVideoStopped && !playerView.isPlaying()) {
                if (overLayout != null) {
                    overLayout.performClick();
                    return;
                }
            } else {
                playerView.togglePlay();
            }
            playIconView.clearAnimation();

            if (playerView.isPlaying()) {
                playIconView.setVisibility(View.GONE);
                refreshMusicCover();
            } else {
                playIconView.setVisibility(View.VISIBLE);
                playIconView.startAnimation(getScaleAnimation());
                commLayout.pauseMusic();
                loadMusicAvatar(adInfo);
            }
        });
        // The listener must be set before setVideo so that the ready and start events reach
        // videoListener.
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setVideo(adInfo.getVideo().getUrl(), "");
    }

    private Animation getScaleAnimation() {
        // Shrinks from 1.5 times to normal size around the centre in 150 ms and keeps the final
        // state.
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f, 
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    private Animation getFadeInAnimation() {
        // Fades in from transparent over 500 ms. It is shared by the button layout, small card
        // button and big card.
        if (fadeInAnimation == null) {
            fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
            fadeInAnimation.setDuration(500);
            fadeInAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return fadeInAnimation;
    }

    private void setAdListeners(AdObject adInfo, int position) {
        // Attached only from showNativeView, so these callbacks serve ads that play their own
        // video instead of the SDK player.
        if (adInfo == null) {
            return;
        }
        adInfo.setPlaybackListener(new AdObject.PlaybackListener() {
            @Override
            public void onStart(AdObject ad) {
                hasStarted = true;
                // Progress 0 with duration 0 returns early from updateProgress unless proType is
                // 2, which hands the values to proController.
                updateProgress(0, 0);
                refreshMusicCover();
                // The slot listener hears about the start only when this holder is the current
                // item; the host and scene listeners are told in every case.
                if (drawCallback != null && drawCallback.getPosition() == position) {
                    onAdPlayStart(ad.getVideoDuration());
                }
                if (drawCallback != null) {
                    drawCallback.onItemUpdated(itemData);
                }
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onStart();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayStart(null);
                }
            }

            @Override
            public void onPrepared(AdObject ad) {
            }

            @Override
            public void onProgress(long position, long duration) {
                updateProgress(position, duration);
            }

            @Override
            public void onPause(int what, int extra) {
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onPause();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onPausing(AdObject ad, long position, long duration) {
                // After completion the pause is neither reported nor kept, so a later continue
                // reports a fresh start.
                isPaused = true;

                if (commLayout != null) {
                    commLayout.pauseMusic();
                    loadMusicAvatar(ad);
                }

                if (!isVideoStopped) {
                    notifyPlayPause(position, duration);
                } else {
                    isPaused = false;
                }
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onPausing();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayPause(null);
                }
            }

            @Override
            public void onContinue(AdObject ad) {
                refreshMusicCover();
                if (adData != null) {
                    updateCommLayout(adData);
                }
                if (drawCallback != null && drawCallback.getPosition() == position) {
                    if (isPaused) {
                        notifyPlayContinue();
                        isPaused = false;
                    } else {
                        onAdPlayStart(ad.getVideoDuration());
                    }
                }
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onContinue();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayContinue(null);
                }
            }

            @Override
            public void onComplete(AdObject ad, long duration) {
                isVideoStopped = true;
                // Both onComplete and the end listener increment completeCount, so the second
                // completion event hides the cards and the comm layout and resets the count.
                // initView, bindData and release also reset it to 0.
                if (++completeCount >= 2) {
                    completeCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawCallback != null && drawCallback.getPosition() == position) {
                    notifyPlayComplete(duration);
                }
                if (drawCallback != null && drawCallback.getHostCallback() != null) {
                    drawCallback.getHostCallback().onComplete();
                }
                IDPAdListener listener = (scene == 1 || scene == 11) ?
                        LuckInfo.sGridAdListener : LuckInfo.sDrawAdListener;
                if (listener != null) {
                    listener.onDPAdPlayComplete(null);
                }
            }
        });
        adInfo.setEventListener(new AdObject.EndListener() {
            // For ads that do not use the SDK player, the end event clears the pause and stop
            // flags and reports a new start, because the ad then plays again.
            @Override
            public void onEnd() {
                completeCount++;
                hideCards();
                resetFlags();
                if (adData != null) {
                    updateCommLayout(adData);
                }
                if (!canUseSdkPlayer(adData)) {
                    isPaused = false;
                    isVideoStopped = false;
                    onAdPlayStart(adInfo.getVideoDuration());
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void refreshSettings() {
        // The overlay is shown only when cards are enabled with a delay above 0. Card mode 0 marks
        // the video stopped without scheduling, mode 1 schedules with the video not stopped, and
        // mode 2 schedules with it stopped. Any other mode leaves the flag and the scheduler
        // unchanged.
        if (overLayout == null) {
            return;
        }
        boolean cardEnabled = AdConfig.getInstance().isCardEnabled();
        int style = AdConfig.getInstance().getCardMode();
        int delay = 0;
        if (cardEnabled) {
            delay = AdConfig.getInstance().getCardDelay();
        }

        boolean visible = cardEnabled && delay > 0;
        overLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            AdPlaybackTracker.getInstance().onOverLayShow(adModel, itemData);
        }
        if (style == 0) {
            isVideoStopped = true;
        } else if (style == 1) {
            isVideoStopped = false;
            actionScheduler.schedule(playCallback, style, delay);
        } else if (style == 2) {
            isVideoStopped = true;
            actionScheduler.schedule(playCallback, style, delay);
        }
    }

    private void renderAd(int position) {
        // The previous pro controller is paused before avatar, overlay and video are bound.
        // proType 2 builds a new controller, using style 3 for non-live ads with a coupon, and
        // registers its views. Any other proType binds the fixed cards and registers them.
        if (proController != null) {
            proController.pause();
        }
        bindAvatar(adData);
        bindOverLayout(adData, position);
        showVideoOrCover(false, adData, position);
        if (proType == 2) {
            int style = AdConfig.getInstance().getCardStyle();
            int offset = AdConfig.getInstance().getCardOffset();
            if (!isLiveAd && hasCoupon) {
                style = 3;
            }
            proController = new ProControllerImpl(style, rootView, adData).build();
            proController.setOffset(offset);
            proController.setSupportsPlay(!isLiveAd);
            proController.show();
            registerAdView(adData, proController.getPrimaryViews(), proController.getSecondaryViews());
            commLayout.show();
            commLayout.setMarqueeVisible(proType != 2);
        } else {
            bindSmallCardButton(adData);
            bindSmallCard(adData);
            bindBigCard(adData);
            // The card layouts are registered as click views and the buttons and texts as creative
            // views, matching registerAdView's parameters.
            List<View> primaryViews = new ArrayList<>();
            primaryViews.add(smallCardLayout);
            primaryViews.add(bigCardLayout);
            List<View> secondaryViews = new ArrayList<>();
            secondaryViews.add(smallCardButton);
            secondaryViews.add(bigCardButton);
            secondaryViews.add(adButton);
            secondaryViews.add(adIconView);
            secondaryViews.add(adTitleView);
            secondaryViews.add(adDescView);
            registerAdView(adData, primaryViews, secondaryViews);
        }
    }

    private void updateCommLayout(AdObject adInfo) {
        // Makes the comm layout visible again. For ads under 12000 ms the button and source appear
        // at once with the blue background, because updateProgress's staged reveal only runs for
        // longer ads.
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(proType != 2);

        if (sourceLayout == null) {
            return;
        }
        if (proType != 2) {
            if (adInfo.getVideoDuration() < 12000) {
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            } else {
                sourceLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateProgress(long position, long duration) {
        // With a duration of 15000, the button layout fades in between 5000 and 6999 ms, and the
        // button fades in with a blue background between 7000 and 11999 ms. From 12000 ms the big
        // card replaces the button and source unless it was closed. Each stage runs once until
        // resetFlags.
        if (proType == 2) {
            proController.updateProgress(position, duration);
            return;
        }
        // Ads shorter than 12000 ms skip the staged reveal; updateCommLayout has already shown
        // their button.
        if (duration < 12000) {
            return;
        }
        if (position >= 5000 && position < 7000) {
            if (isMidAnimated) {
                return;
            }
            isMidAnimated = true;
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getFadeInAnimation());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (position >= 7000 && position < 12000) {
            if (isSmallCardAnimated) {
                return;
            }
            isSmallCardAnimated = true;
            smallCardButton.startAnimation(getFadeInAnimation());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (position >= 12000 && !isCloseClicked) {
            if (isBigCardAnimated) {
                return;
            }
            isBigCardAnimated = true;
            bigCardLayout.startAnimation(getFadeInAnimation());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }

    private void bindAvatar(@NonNull AdObject adInfo) {
        // Stores the avatar view so registerAdView can add it as a creative view, then loads the
        // icon into both avatars.
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageRequest imgRequest = ImageLoader.with(InnerManager.getContext())
                    .load(adInfo.getIconUrl());
            imgRequest.placeholder(R.drawable.ttdp_head);
            imgRequest.reset();
            imgRequest.resize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f));
            imgRequest.into(avatarView);
        }
        loadMusicAvatar(adInfo);
    }

    private void registerAdView(AdObject adInfo, List<View> clickViews, List<View> creativeViews) {
        // The avatar is appended to the caller's creative list when the config makes it clickable.
        // Both click kinds report the same click, plus an overlay-click event when the overlay is
        // visible.
        if (adInfo == null) {
            return;
        }
        updateCommLayout(adInfo);
        if (avatarView != null && AdConfig.getInstance().isAvatarClickable()) {
            creativeViews.add(avatarView);
        }

        adInfo.registerViewForInteraction(adContainer, clickViews, creativeViews, new AdObject.AdClickListener() {
            @Override
            public void onShown(AdObject adInfo) {
                AdPlaybackTracker.getInstance().onAdShow(adModel);
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdShow(buildAdParams());
                }
            }

            @Override
            public void onClicked(View clickView, AdObject adInfo) {
                AdPlaybackTracker.getInstance().onAdClick(adModel);
                if (overLayout != null && overLayout.isShown()) {
                    AdPlaybackTracker.getInstance().onClickWithItem(adModel, itemData);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }

            @Override
            public void onClickButton(View clickView, AdObject adInfo) {
                AdPlaybackTracker.getInstance().onAdClick(adModel);
                if (overLayout != null && overLayout.isShown()) {
                    AdPlaybackTracker.getInstance().onClickWithItem(adModel, itemData);
                }
                IDPAdListener listener = getAdListener();
                if (listener != null) {
                    listener.onDPAdClicked(buildAdParams());
                }
            }
        });
    }

    private void bindSmallCardButton(@NonNull AdObject adInfo) {
        // Also looks up btnLayout and sourceLayout, which hideCards, updateCommLayout and
        // updateProgress use.
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView iconView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(adInfo.getButtonText());
        TextView titleView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleView.setText(adInfo.getTitle());
        TextView descView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descView.setText(adInfo.getDescription());
        ImageRequest imgRequest = ImageLoader.with(iconView.getContext())
                .load(adInfo.getIconUrl());
        imgRequest.reset();
        imgRequest.resize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f));
        imgRequest.into(iconView);
    }

    private void bindSmallCard(@NonNull AdObject adInfo) {
        TextView titleView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        // The small card shows the ad title prefixed with @ together with the ad's icon bitmap.
        titleView.setText("@" + adInfo.getTitle());
        TextView descView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView iconView = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descView.setText(adInfo.getDescription());
        iconView.setImageBitmap(adInfo.getIcon());
        smallCardLayout.setVisibility(View.VISIBLE);
    }

    private void bindBigCard(@NonNull AdObject adInfo) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView titleView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleView.setText(adInfo.getTitle());
        TextView descView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descView.setText(adInfo.getDescription());
        ImageView iconView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeIcon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageRequest imgRequest = ImageLoader.with(iconView.getContext())
                .load(adInfo.getIconUrl());
        imgRequest.reset();
        imgRequest.resize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f));
        imgRequest.into(iconView);
        ScreenUtils.setViewPadding(closeIcon, ScreenUtils.dpToPx(10f));
        // Closing the big card brings back the button, source and marquee. isCloseClicked stops
        // updateProgress from showing the card again until an overlay click or new bind clears it.
        closeIcon.setOnClickListener(v -> {
            isCloseClicked = true;
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            bigCardLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(true);
        });
        bigCardButton.setText(adInfo.getButtonText());
    }

    private void bindOverLayout(@NonNull AdObject adInfo, int position) {
        TextView titleView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        titleView.setText(adInfo.getTitle());
        TextView descView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        descView.setText(adInfo.getDescription());
        adButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        adIconView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        adTitleView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adDescView = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageRequest imgRequest = ImageLoader.with(adIconView.getContext())
                .load(adInfo.getIconUrl());
        imgRequest.reset();
        imgRequest.resize(ScreenUtils.dpToPx(30f), ScreenUtils.dpToPx(30f));
        imgRequest.into(adIconView);
        // An overlay click records the click, clears the card state and closed flag, and replays
        // the ad through showVideoOrCover with a reset.
        overLayout.setOnClickListener(v -> {
            AdPlaybackTracker.getInstance().onOverLayClick(adModel, itemData);
            isCloseClicked = false;
            overLayout.setVisibility(View.GONE);
            hideCards();
            resetFlags();
            updateCommLayout(adInfo);
            showVideoOrCover(true, adInfo, position);
        });
        adButton.setText(adInfo.getButtonText());
    }

    private void loadAd(int position) {
        // An ad kept from an earlier bind is rendered again without a new request. release nulls
        // adData, so a recycled holder loads anew.
        if (adData == null) {
            AdRequestBuilder reqCfgBuilder = AdRequestBuilder.create();
            reqCfgBuilder.setTitle(itemData.getShowTitle());
            // Only the first returned ad is used. When the extras omit a key, isLiveAd and
            // hasCoupon stay false and proType stays 0. The live and pro-type entries must hold a
            // Boolean and an Integer, or the casts throw.
            AdCacheManager.getInstance().loadAd(adModel, reqCfgBuilder, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdObject> ads) {
                    // A load that finishes after release is dropped, so it cannot bind into a
                    // recycled view.
                    if (isDestroyed) {
                        return;
                    }
                    // An empty or null result, like a load error, leaves the item without an ad.
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    adData = ads.get(0);
                    isLiveAd = false;
                    proType = 0;
                    hasCoupon = false;
                    Map<String, Object> extras = adData.getExtraInfo();
                    if (extras != null) {
                        if (extras.get("open_ad_live_sign") != null) {
                            isLiveAd = (boolean) extras.get("open_ad_live_sign");
                        }
                        if (extras.get("open_ad_pro_type") != null) {
                            proType = (int) extras.get("open_ad_pro_type");
                        }
                        if (extras.get("open_ad_coupon") != null) {
                            hasCoupon = true;
                        }
                    }
                    renderAd(position);
                }

                @Override
                public void onAdError(int failCode, String msg) {
                }
            });
        } else {
            renderAd(position);
        }
    }

    private View findEmptyView(View view) {
        // Depth-first search in child order that matches on the simple class name and returns the
        // first match, or null when the view is not a group.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if ("EmptyView".equals(childView.getClass().getSimpleName())) {
                    return childView;
                }
                View found = findEmptyView(childView);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows or hides the ad container for visibility events that carry this holder's position.
     * INVISIBLE keeps the container's layout space; errors are swallowed.
     */
    private final AdEventListener adEventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask task) {
            try {
                if (task instanceof DrawAdVisibilityEvent) {
                    DrawAdVisibilityEvent visibilityTask = (DrawAdVisibilityEvent) task;
                    if (position == visibilityTask.getPosition()) {
                        adContainer.setVisibility(visibilityTask.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable ignored) {

            }
        }
    };
}
