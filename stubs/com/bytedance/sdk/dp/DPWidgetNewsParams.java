// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the news feed widget.
package com.bytedance.sdk.dp;

public class DPWidgetNewsParams extends DPWidgetParam {
    public boolean mIsOutside;
    public boolean mVideoJumpDraw;
    public String mScene = "";
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public int mReportTopPadding;
    public boolean mDisableLuckView;
    public boolean mRoundCornerStyle;
    public int mOffscreenPageLimit;
    public long mBannerFromGroupId;
    /** Code id of the news page's interstitial ad slot (none: no interstitial timer). */
    public String mInterstitialCodeId;
}
