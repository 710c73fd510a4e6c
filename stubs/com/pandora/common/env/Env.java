// Stand-in for the video SDK environment (com.pandora.common.env, not served): the app facts the
// video engine was started with.
package com.pandora.common.env;

import android.content.Context;

public class Env {
    private static Context context;
    private static String appId, appName, appRegion;
    private static AppLogClient appLogClient;

    public static void init(Context ctx, String id, String name, String region, AppLogClient client) {
        context = ctx.getApplicationContext();
        appId = id;
        appName = name;
        appRegion = region;
        appLogClient = client;
    }

    public static Context getApplicationContext() { return context; }

    public static String getAppID() { return appId; }

    public static String getAppName() { return appName; }

    public static String getAppRegion() { return appRegion; }

    public static AppLogClient getAppLogClient() { return appLogClient; }

    /** The AppLog the app runs with, if any. */
    public interface AppLogClient {
        String getDeviceId();

        void setAppLogListener(DeviceIdListener listener);
    }

    public interface DeviceIdListener {
        void onDeviceIdReady(String deviceId);
    }
}
