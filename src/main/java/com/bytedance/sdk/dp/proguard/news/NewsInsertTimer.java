/*
 * Shows interstitial ads in the news feed on a timer. Construction registers for ad-loaded events
 * and schedules a first attempt after the configured awake delay. Each attempt either shows a
 * cached ad or requests one. When an ad is shown, its close or dismiss schedules the next attempt
 * after the configured interval. When an ad is requested, the timers are paused until a matching
 * loaded event triggers a retry. An attempt is deferred to the next loop while canShow is false or
 * blockCount is positive. The handler is shared by both runnables, and release must be called to
 * unregister the listener and cancel pending posts.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.os.Handler;

import com.bytedance.sdk.dp.proguard.interaction.InsertAdController;
import com.bytedance.sdk.dp.utils.LG;

import unnamed.AdConfig;
import unnamed.AdModel;
import unnamed.QueuedTask;
import unnamed.AdEventListener;
import unnamed.AdCacheManager;
import unnamed.EventBus;
import unnamed.AdObject;

/**
 * 插屏广告定时
 */
class NewsInsertTimer {
    /**
     * A counter kept by adjustBlockCount, never below zero. Each increase needs a matching
     * decrease before ads can show again.
     */
    private int blockCount;
    /**
     * Cleared only by scheduleAwake when the awake delay is -1. Nothing shown here sets it back,
     * so after that every attempt and loop does nothing.
     */
    private boolean enabled = true;
    /**
     * True while an ad has been requested because the cache was empty. A loaded event retries only
     * while this flag is set.
     */
    private boolean adShowing = false;
    private boolean canShow = true;

    private final Handler handler;
    private final AdModel adSlot;

    NewsInsertTimer(Handler handler, AdModel adSlot) {
        this.handler = handler;
        this.adSlot = adSlot;
        EventBus.getInstance().register(eventListener);
        scheduleAwake();
    }

    private final AdEventListener eventListener = new AdEventListener() {
        @Override
        public void onEvent(QueuedTask task) {
            // Only loaded events for this timer's own slot are considered. Events for other slots,
            // or any event while no request is pending, are ignored.
            if (!(task instanceof AdCacheManager.AdLoadedEvent)) {
                return;
            }
            String slotId = ((AdCacheManager.AdLoadedEvent) task).getSlotId();
            if (slotId != null && adSlot != null && slotId.equals(adSlot.getSlotId())) {
                if (adShowing) {
                    adShowing = false;
                    handler.removeCallbacks(loopRunnable);
                    handler.removeCallbacks(awakeRunnable);
                    tryShowAd();
                }
            }
        }
    };

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            tryShowAd();
        }
    };

    private final Runnable awakeRunnable = new Runnable() {
        @Override
        public void run() {
            tryShowAd();
        }
    };

    private void scheduleLoop() {
        if (!enabled) {
            return;
        }
        LG.d("InsertTimerTask", "news interaction loop: " + AdConfig.getInstance().isInsertEnabled());
        LG.d("InsertTimerTask", "news interaction loop: " + AdConfig.getInstance().getInsertInterval());
        if (AdConfig.getInstance().isInsertEnabled()) {
            int loopTime = AdConfig.getInstance().getInsertInterval();
            // A negative interval is clamped to 0, so the loop runs on the next handler turn. An
            // interval of 30 posts after 30000 ms. The earlier post is removed first, so only one
            // loop is ever pending.
            loopTime = Math.max(loopTime, 0);
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, loopTime * 1000L);
        } else {
            handler.removeCallbacks(loopRunnable);
        }
    }

    private void scheduleAwake() {
        int result = AdConfig.getInstance().getAwakeSeconds();
        LG.d("InsertTimerTask", "news interaction awake: " + result);
        // A value of -1 disables the timer for good. Any other value is used as seconds, for
        // example 10 posts the first attempt after 10000 ms.
        if (result == -1) {
            enabled = false;
        } else {
            handler.removeCallbacks(awakeRunnable);
            handler.postDelayed(awakeRunnable, result * 1000L);
        }
    }

    private void tryShowAd() {
        if (!enabled) {
            return;
        }
        // Display is deferred to the next loop when canShow is false or blockCount is positive.
        // A positive blockCount defers it even when canShow is true.
        if (!canShow || blockCount > 0) {
            LG.d("InsertTimerTask", "not can show result: " + canShow + ", " + blockCount);
            scheduleLoop();
            return;
        }

        AdObject adObject = AdCacheManager.getInstance().getAd(adSlot);
        if (adObject == null) {
            // With no cached ad, both timers are stopped and a request is sent. The next attempt
            // now comes only from the loaded event for this slot.
            adShowing = true;
            handler.removeCallbacks(loopRunnable);
            handler.removeCallbacks(awakeRunnable);
            AdCacheManager.getInstance().requestAd(adSlot, 0);
        } else {
            adShowing = false;
            adObject.setShowListener(new AdObject.AdShowListener() {
                @Override
                public void onAdShow(AdObject ad) {
                    LG.d("InsertTimerTask", "onAdShow");
                }

                @Override
                public void onSkippedVideo(AdObject ad) {
                    LG.d("InsertTimerTask", "onSkippedVideo");
                }

                @Override
                public void onVideoComplete(AdObject ad) {
                    LG.d("InsertTimerTask", "onVideoComplete");
                }

                @Override
                public void onAdClose(AdObject ad) {
                    LG.d("InsertTimerTask", "onAdClose");
                    // Both onAdClose and the controller's dismiss call scheduleLoop, so the next
                    // attempt is timed from the moment the ad goes away.
                    scheduleLoop();
                }

                @Override
                public void onAdVideoBarClick(AdObject ad) {
                    LG.d("InsertTimerTask", "onAdVideoBarClick");
                }
            });
            InsertAdController adController = new InsertAdController();
            adController.setJumpUrl(adSlot.getJumpUrl());
            adController.setCardId(adSlot.getSlotId());
            adController.setAdObject(adObject);
            adController.setOnDismiss(new Runnable() {
                @Override
                public void run() {
                    scheduleLoop();
                }
            });
            adController.show();
        }
    }

    /**
     * Decreasing at zero leaves it at zero. For example, a count of 0 that is decreased goes to -1
     * and is reset to 0.
     */
    public void adjustBlockCount(boolean increase) {
        if (increase) {
            blockCount++;
        } else {
            blockCount--;
        }
        if (blockCount < 0) {
            blockCount = 0;
        }
    }

    public void setCanShow(boolean canShow) {
        this.canShow = canShow;
    }

    /**
     * Unregisters the event listener and removes both runnables. After this, no further attempts
     * run through these paths.
     */
    public void release() {
        EventBus.getInstance().unregister(eventListener);
        handler.removeCallbacks(loopRunnable);
        handler.removeCallbacks(awakeRunnable);
    }
}
