// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the live card widget.
package com.bytedance.sdk.dp;

public class DPWidgetLiveCardParams extends DPWidgetParam {
    public String mScene = "";
    public String mAdCodeId;
    public IDPAdListener mAdListener;
}
