// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): show/click of a native ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

public interface GMNativeAdListener {
    void onAdClick();

    void onAdShow();
}
