// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk, not served): a self-drawn feed ad's
// data: its source and extra info.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public class TTNativeAd {
    private final String source;
    private final Map<String, Object> mediaExtra;

    public TTNativeAd(String source, Map<String, Object> mediaExtra) {
        this.source = source;
        this.mediaExtra = mediaExtra;
    }

    public String getSource() {
        return source;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }
}
