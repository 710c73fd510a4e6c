// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the video banner element.
package com.bytedance.sdk.dp;

public class DPWidgetBannerParams extends DPWidgetParam {
    public String mScene = "";
    public int mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
}
