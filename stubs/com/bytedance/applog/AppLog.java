// Stand-in for ByteDance AppLog (analytics SDK): events go to logcat; nothing is uploaded.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public class AppLog {
    public static void onEventV3(String event, JSONObject params) {
        Log.i("AppLog", event + " " + params);
    }
}
