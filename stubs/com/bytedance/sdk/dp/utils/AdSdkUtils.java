// Stand-in for the content SDK (com.bytedance.sdk.dp): facts about the ad SDK it runs with.
package com.bytedance.sdk.dp.utils;

import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdSdkUtils {
    /** The version of the ad SDK on the class path. */
    public static String getVersion() {
        return TTAdSdk.SDK_VERSION;
    }
}
