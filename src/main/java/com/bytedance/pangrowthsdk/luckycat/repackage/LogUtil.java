package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.util.Log;

public class LogUtil {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
