// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.core, not served): host-wide ad listeners of the luck (reward) pages.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.IDPAdListener;

public class LuckInfo {
    /** Ad events of grid scenes (1, 11). */
    public static IDPAdListener sGridAdListener;
    /** Ad events of the other (draw) scenes. */
    public static IDPAdListener sDrawAdListener;

    /**
     * The luck (red-packet) view of a scene. The LuckyCat SDK is started with the SDK's logger, account
     * service and permission config on the first call; its stand-in has no red-packet view, so null.
     */
    public static android.view.View createLuckView(android.content.Context context, String scene) {
        if (!com.bytedance.ug.product.luckycat.impl.LuckyCatToBSDK.isInited()) {
            com.bytedance.ug.product.luckycat.impl.LuckyCatToBSDK.init(context,
                    com.bytedance.pangrowthsdk.luckycat.repackage.LuckyCatLogger.INSTANCE,
                    new com.bytedance.pangrowthsdk.luckycat.repackage.PermissionConfigImpl(),
                    new com.bytedance.pangrowthsdk.luckycat.repackage.DefaultAccountService());
        }
        return null;
    }
}
