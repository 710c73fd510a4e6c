// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.utils, not served): the SDK's application context.
package com.bytedance.sdk.dp.utils;

import android.content.Context;

public class InnerManager {
    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                LG.e("no application context: " + e);
            }
        }
        return context;
    }
}
