// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the flow ("daoliu") card.
package com.bytedance.sdk.dp;

public class DPWidgetUniversalParams extends DPWidgetParam {
    public String mScene = "";
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
}
