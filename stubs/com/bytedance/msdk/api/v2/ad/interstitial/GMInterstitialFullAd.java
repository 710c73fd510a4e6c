// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): a full-screen
// interstitial. It shows nothing real: once shown it reports shown, then closed.
package com.bytedance.msdk.api.v2.ad.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMInterstitialFullAd {
    private Listener listener;
    private boolean loaded;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
    }

    public void setAdInterstitialFullListener(Listener listener) {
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

    public void showAd(Activity activity) {
        if (!loaded || listener == null) return;
        loaded = false;
        Listener l = listener;
        activity.runOnUiThread(() -> {
            l.onInterstitialFullShow();
            l.onInterstitialFullClosed();
        });
    }

    public interface Listener {
        void onInterstitialFullShow();

        void onInterstitialFullClosed();
    }
}
