// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the video-card strip.
package com.bytedance.sdk.dp;

import android.app.Activity;

public class DPWidgetVideoCardParams extends DPWidgetParam {
    public String mScene = "";
    public int mComponentPosition;
    public Activity mActivity;
    public IDPAdListener mAdListener;
    public IDPDrawListener mListener;
    public IDislikeListener mDislikeListener;
    public int mCardHeight;
    public boolean mDisableLuckView;
    public boolean mIsHideTitle;
    public int mReportTopPadding;
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;

    public interface IDislikeListener {
        void onSelected(String msg);
    }
}
