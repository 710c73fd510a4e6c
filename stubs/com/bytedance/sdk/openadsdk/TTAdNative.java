// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): loads draw-feed video ads. No network: each
// ad is a plain placeholder video of 15 s; a request without a code id fails; a test may set the next failure or ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    /** Next load fails with this code (0 = none); set by tests. */
    public static int sNextErrorCode;
    /** Ads served by the next load instead of placeholders; set by tests. */
    public static List<TTDrawFeedAd> sNextAds;
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Answers on the main looper after 200 ms, like the SDK's network callback. */
    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        final int error = slot == null || slot.getCodeId() == null || slot.getCodeId().isEmpty() ? 40006 : sNextErrorCode;
        final List<TTDrawFeedAd> served = sNextAds;
        sNextErrorCode = 0;
        sNextAds = null;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (error != 0) {
                listener.onError(error, "no ad");
                return;
            }
            List<TTDrawFeedAd> ads = served;
            if (ads == null) {
                ads = new ArrayList<>();
                for (int i = 0; i < slot.getAdCount(); i++) {
                    ads.add(new TTDrawFeedAd(context, "广告", "广告描述", "广告主", "查看详情", null, 15, null, null));
                }
            }
            listener.onDrawFeedAdLoad(ads);
        }, 200);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }
}
