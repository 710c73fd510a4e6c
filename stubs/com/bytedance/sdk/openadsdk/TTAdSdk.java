// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): its entry and version.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    public static final String SDK_VERSION = "4.3.0.1";

    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
