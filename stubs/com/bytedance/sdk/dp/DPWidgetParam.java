// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): base of the widget parameter objects.
package com.bytedance.sdk.dp;

public abstract class DPWidgetParam {
}
