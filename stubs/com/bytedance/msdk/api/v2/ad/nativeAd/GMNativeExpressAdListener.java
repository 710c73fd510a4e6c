// Stand-in for the GroMore ad mediation SDK (com.bytedance.msdk, not served): render result of an express ad.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.view.View;

public interface GMNativeExpressAdListener extends GMNativeAdListener {
    void onRenderSuccess(float width, float height);

    void onRenderFail(View view, String msg, int errorCode);
}
