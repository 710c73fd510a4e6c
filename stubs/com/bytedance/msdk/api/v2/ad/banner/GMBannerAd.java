// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): a banner. Its view is
// an empty one; it reports shown when that view is placed.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

public class GMBannerAd {
    private final Activity activity;
    private View view;

    public GMBannerAd(Activity activity, String adUnitId) {
        this.activity = activity;
    }

    public void loadAd(GMMediationAdSdk.LoadCallback callback) {
        GMMediationAdSdk.load(new GMMediationAdSdk.LoadCallback() {
            @Override
            public void onLoaded() {
                view = new View(activity);
                callback.onLoaded();
            }

            @Override
            public void onFail(AdError error) {
                callback.onFail(error);
            }
        });
    }

    public View getBannerView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
