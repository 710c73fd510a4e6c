// Stand-in for the content SDK's live part (com.bytedance.sdk.dp.live, not served): starts the live
// SDK. It runs nothing real; the start succeeds at once unless a test makes it never finish (as an
// init that crashes the process would).
package com.bytedance.sdk.dp.live.vod;

import com.bytedance.android.live.base.api.ILiveHostContextParam;
import com.bytedance.android.live.base.api.ILiveInitCallback;

public class TTLiveCardHelper {
    private static boolean initNeverFinishes;
    private static ILiveHostContextParam lastParam;

    public static void setInitNeverFinishes(boolean never) {
        initNeverFinishes = never;
    }

    public static ILiveHostContextParam getLastParam() {
        return lastParam;
    }

    public static void initLive(String appId, ILiveHostContextParam.Builder builder, ILiveInitCallback callback) {
        lastParam = builder.build();
        if (!initNeverFinishes) callback.onLiveInitFinish();
    }
}
