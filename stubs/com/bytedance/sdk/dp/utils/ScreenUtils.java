// Stand-in for the content SDK's internals (com.bytedance.sdk.dp.utils, not served): screen size and dp/px conversion.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.view.View;

public class ScreenUtils {
    private static float density() {
        Context context = InnerManager.getContext();
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return roundToInt(dp * density());
    }

    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int pxToDp(float px) {
        return roundToInt(px / density());
    }

    public static int roundToInt(float value) {
        return Math.round(value);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void setViewPadding(View view, int padding) {
        if (view != null) {
            view.setPadding(padding, padding, padding, padding);
        }
    }
}
