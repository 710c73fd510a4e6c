// Stand-in for the open ad SDK (com.bytedance.sdk.openadsdk, not served): the SDK's version.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static final String SDK_VERSION = "4.3.0.1";
}
