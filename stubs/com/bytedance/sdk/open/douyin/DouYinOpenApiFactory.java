// Stand-in for the DouYin open SDK (com.bytedance.sdk.open.douyin, not served): keeps the config it
// is started with; it signs nobody in.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        config = openConfig;
        return true;
    }

    public static DouYinOpenConfig getConfig() {
        return config;
    }
}
