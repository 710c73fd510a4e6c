// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.utils, not served): its logger.
package com.bytedance.sdk.dp.utils;

import android.util.Log;

public class LG {
    private static final String TAG = "DPSdk";

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + ": " + msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
