// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the in-app push card.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public class DPWidgetInnerPushParams extends DPWidgetParam {
    public String mScene = "";
    public int mComponentPosition;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public long mShowDuration = 5000;
    public int mBackgroundColor = 0xFFFFFFFF;
    public float[] mBackgroundRadius;
    public float[] mImageRadius;
    public boolean mShowWatch = true;
    public int mTitleTextColor = 0xFF161823;
    public float mTitleTextSize = 15;
    public Typeface mTitleTypeface;
    public int mWatchTextColor = 0xFF888888;
    public float mWatchTextSize = 12;
    public Typeface mWatchTypeface;
}
