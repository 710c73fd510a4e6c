// Stand-in for the DouYin open SDK (com.bytedance.sdk.open.douyin, not served): its client key.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
