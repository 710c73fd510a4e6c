// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): a reward video. It
// shows nothing real: once shown it reports shown, the reward granted, then closed.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMRewardAd {
    private final String adUnitId;
    private Listener listener;
    private boolean loaded;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardAdListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAd(GMMediationAdSdk.LoadCallback callback) {
        GMMediationAdSdk.load(new GMMediationAdSdk.LoadCallback() {
            @Override
            public void onLoaded() {
                loaded = true;
                callback.onLoaded();
            }

            @Override
            public void onFail(AdError error) {
                callback.onFail(error);
            }
        });
    }

    public boolean isReady() {
        return loaded;
    }

    public void showRewardAd(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        Listener l = listener;
        activity.runOnUiThread(() -> {
            l.onRewardedAdShow();
            l.onRewardVerify(new RewardItem(true, 1, adUnitId));
            l.onRewardedAdClosed();
        });
    }

    public interface Listener {
        void onRewardedAdShow();

        void onRewardVerify(RewardItem item);

        void onRewardedAdClosed();
    }

    public static class RewardItem {
        public final boolean rewardVerify;
        public final float amount;
        public final String rewardName;

        public RewardItem(boolean rewardVerify, float amount, String rewardName) {
            this.rewardVerify = rewardVerify;
            this.amount = amount;
            this.rewardName = rewardName;
        }
    }
}
