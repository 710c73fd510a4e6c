// Stand-in for the content SDK (com.bytedance.sdk.dp): the application context the SDK was started with.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }
}
