package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

/** Null-safe reads of a self-drawn feed ad. */
class NativeAdUtils {
    static String getSource(TTNativeAd ad) {
        return ad == null ? null : ad.getSource();
    }

    static Map<String, Object> getExtraInfo(TTNativeAd ad) {
        return ad == null ? null : ad.getMediaExtraInfo();
    }
}
