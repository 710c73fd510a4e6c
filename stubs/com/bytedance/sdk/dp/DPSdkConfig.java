// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): SDK init configuration.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }
}
