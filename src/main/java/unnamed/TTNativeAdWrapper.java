/*
 * Adapts a TTNativeAd to BaseNativeAd, forwarding only source and extra info to NativeAdUtils and
 * keeping every other base default.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

class TTNativeAdWrapper extends BaseNativeAd {
  private TTNativeAd nativeAd;

  TTNativeAdWrapper(TTNativeAd ad) {
    nativeAd = ad;
  }

  @Override
  public String getSource() {
    return NativeAdUtils.getSource(nativeAd);
  }

  @Override
  public Map<String, Object> getExtraInfo() {
    return NativeAdUtils.getExtraInfo(nativeAd);
  }
}
