package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

/** Null-safe reads of a self-drawn feed ad or an express ad. */
class NativeAdUtils {
    static String getSource(TTNativeAd ad) {
        return ad == null ? null : ad.getSource();
    }

    static Map<String, Object> getExtraInfo(TTNativeAd ad) {
        return ad == null ? null : ad.getMediaExtraInfo();
    }

    static String getSource(TTNativeExpressAd ad) {
        return ad == null ? null : ad.getSource();
    }

    static Map<String, Object> getExtraInfo(TTNativeExpressAd ad) {
        return ad == null ? null : ad.getMediaExtraInfo();
    }
}
