// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.core, not served): host-wide ad listeners of the luck (reward) pages.
package com.bytedance.sdk.dp.core;

import com.bytedance.sdk.dp.IDPAdListener;

public class LuckInfo {
    /** Ad events of grid scenes (1, 11). */
    public static IDPAdListener sGridAdListener;
    /** Ad events of the other (draw) scenes. */
    public static IDPAdListener sDrawAdListener;

    /** The luck (red-packet) view of a scene; none without the LuckyCat SDK, so null. */
    public static android.view.View createLuckView(android.content.Context context, String scene) {
        return null;
    }
}
