// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): one loaded feed ad.
// It carries no content; it reports shown once registered or rendered.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.GMAdEcpmInfo;

import java.util.List;

public class GMNativeAd {
    private final Context context;
    private final boolean express;
    private final String requestId;
    private GMNativeAdListener listener;
    private View expressView;

    public GMNativeAd(Context context, boolean express, String requestId) {
        this.context = context;
        this.express = express;
        this.requestId = requestId;
    }

    public boolean isExpressAd() { return express; }

    /** 3: large image. */
    public int getAdImageMode() { return 3; }

    public String getImageUrl() { return null; }

    public String getIconUrl() { return null; }

    public String getTitle() { return ""; }

    public String getDescription() { return ""; }

    public String getSource() { return ""; }

    public String getActionText() { return ""; }

    /** 3: opens a page (4 would be a download). */
    public int getInteractionType() { return 3; }

    public int getAdNetworkPlatformId() { return 1; }

    public String getAdNetworkRitId() { return ""; }

    public GMAdEcpmInfo getShowEcpm() { return new GMAdEcpmInfo("0", requestId); }

    public void setNativeAdListener(GMNativeAdListener listener) { this.listener = listener; }

    public View getExpressView() { return expressView; }

    public void render() {
        if (!express) return;
        expressView = new View(context);
        if (listener instanceof GMNativeExpressAdListener) {
            ((GMNativeExpressAdListener) listener).onRenderSuccess(-1, -2);
            listener.onAdShow();
        }
    }

    public void registerView(ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder) {
        if (listener != null) listener.onAdShow();
    }
}
