// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): parameters of the video grid widget.
package com.bytedance.sdk.dp;

public class DPWidgetGridParams extends DPWidgetParam {
    public String mScene = "";
}
