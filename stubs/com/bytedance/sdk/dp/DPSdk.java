// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): its entry; factory() hands out the widget factory.
package com.bytedance.sdk.dp;

import android.content.Context;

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
