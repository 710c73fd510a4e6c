// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): its entry (minimal, for the content SDK's draw ads).
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
