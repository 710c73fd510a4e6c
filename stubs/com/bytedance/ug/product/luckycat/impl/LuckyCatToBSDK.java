// Stand-in for the LuckyCat (red-packet) SDK: its init keeps the host's configuration; its events go to the
// host's AppLog config. No red-packet pages here.
package com.bytedance.ug.product.luckycat.impl;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.basic.login.IAccountService;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBAppLogConfig;
import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBPermissionConfig;

import org.json.JSONObject;

public class LuckyCatToBSDK {
    private static ILuckyCatToBAppLogConfig appLogConfig;
    private static ILuckyCatToBPermissionConfig permissionConfig;
    private static IAccountService accountService;

    public static synchronized void init(Context context, ILuckyCatToBAppLogConfig appLog,
                                         ILuckyCatToBPermissionConfig permission, IAccountService account) {
        appLogConfig = appLog;
        permissionConfig = permission;
        accountService = account;
        onEvent("luckycat_sdk_init", new JSONObject());
    }

    public static synchronized boolean isInited() {
        return appLogConfig != null;
    }

    /** An event of the SDK, logged through the host's AppLog config. */
    public static synchronized void onEvent(String event, JSONObject params) {
        if (appLogConfig != null) {
            appLogConfig.onEventV3(event, params);
        }
    }
}
