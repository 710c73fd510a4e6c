// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): SDK init configuration.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    public enum ArticleDetailListTextStyle {
        FONT_NORMAL, FONT_XL
    }

    /** The live part of the SDK config. */
    public static class LiveConfig {
        public String generalAppId;
        public String clientKey;
        public IDPLiveTokenInjectionAuth IDPLiveTokenInjectionAuth;
    }
}
