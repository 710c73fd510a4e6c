// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): a splash ad. It shows
// nothing real: once shown it reports shown, then dismissed.
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMSplashAd {
    private final String adUnitId;
    private Listener listener;
    private boolean loaded;

    public GMSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSplashListener(Listener listener) {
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
            public void onFail(com.bytedance.msdk.api.AdError error) {
                callback.onFail(error);
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded || listener == null) return;
        loaded = false;
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            listener.onAdShow();
            listener.onAdDismiss();
        });
    }

    public void destroy() {
        loaded = false;
    }

    public interface Listener {
        void onAdShow();

        void onAdDismiss();
    }
}
