// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): its entry (init loads the SDK's settings from its
// content server); factory() hands out the widget factory.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.utils.LG;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class DPSdk {
    private static IDPWidgetFactory factory;
    private static DPSdkConfig config;

    private DPSdk() {
    }

    public static void init(Context context, String settingFile, DPSdkConfig sdkConfig) {
        config = sdkConfig;
        if (sdkConfig != null && sdkConfig.mApiHost != null) {
            com.bytedance.sdk.dp.core.DevInfo.sApiHost = sdkConfig.mApiHost;
        }
        com.bytedance.sdk.dp.utils.InnerManager.setContext(context);
        loadSettings(sdkConfig);
    }

    /** The SDK's settings from its content server, off the main thread, into AdConfig on the main looper. */
    private static void loadSettings(DPSdkConfig sdkConfig) {
        String url = com.bytedance.sdk.dp.core.DevInfo.sApiHost + "/dp/settings";
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String settings = null;
            try (InputStream in = new URL(url).openStream()) {
                settings = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                LG.d("DPSdk", "settings not loaded: " + e);
            }
            String loaded = settings;
            main.post(() -> {
                if (loaded != null) {
                    unnamed.AdConfig.load(loaded);
                }
                if (sdkConfig != null && sdkConfig.mSettingsListener != null) {
                    sdkConfig.mSettingsListener.oNotify(loaded != null ? 0 : -1);
                }
            });
        }).start();
    }

    public static DPSdkConfig getConfig() {
        return config;
    }

    /** The SDK's factory; its implementation is the app-side part that builds the widgets. */
    public static IDPWidgetFactory factory() {
        if (factory == null) {
            factory = new com.bytedance.sdk.dp.core.DPWidgetFactoryImpl();
        }
        return factory;
    }
}
