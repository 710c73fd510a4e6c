// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): loads feed ads.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd {
    private final Context context;
    private final String adUnitId;
    private int requests;

    public GMUnifiedNativeAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(int count, LoadCallback callback) {
        String requestId = adUnitId + "-" + (++requests);
        GMMediationAdSdk.load(new GMMediationAdSdk.LoadCallback() {
            @Override
            public void onLoaded() {
                List<GMNativeAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) ads.add(new GMNativeAd(context, false, requestId));
                callback.onAdLoaded(ads);
            }

            @Override
            public void onFail(AdError error) {
                callback.onAdLoadedFail(error);
            }
        });
    }

    public interface LoadCallback {
        void onAdLoaded(List<GMNativeAd> ads);

        void onAdLoadedFail(AdError error);
    }
}
