// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the draw feed widget.
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams extends DPWidgetParam {
    public String mScene = "";
    /** Bottom space (dp) the host keeps over the feed. */
    public int mBottomOffset;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }
}
