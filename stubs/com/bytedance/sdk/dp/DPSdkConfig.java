// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): SDK init configuration.
package com.bytedance.sdk.dp;

public class DPSdkConfig {
    /** Address of the SDK's content server (the stand-in's loopback server). */
    public String mApiHost;
    /** Told on the main looper once init's settings request ended (0: loaded; else they stay the defaults). */
    public unnamed.SettingsListener mSettingsListener;

    public DPSdkConfig(String apiHost) {
        this.mApiHost = apiHost;
    }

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
