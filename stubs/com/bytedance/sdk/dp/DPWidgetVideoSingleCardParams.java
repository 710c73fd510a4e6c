// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the single video card.
package com.bytedance.sdk.dp;

public class DPWidgetVideoSingleCardParams extends DPWidgetParam {
    public String mScene = "";
    public int mComponentPosition;
    public IDPAdListener mAdListener;
    public IDPDrawListener mListener;
    public boolean mDisableLuckView;
    public boolean mIsHideBottomInfo;
    public boolean mIsHidePlay;
    public boolean mIsHideTitle;
    public int mReportTopPadding;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
}
