package unnamed

import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.garrilix.common.app.AppCommon

/** Loads feed ads ahead (at the splash), for the first page that asks for them. */
object AdPreloader {
    private var cached: List<GMNativeAd>? = null

    @JvmStatic fun getInstance() = this

    fun preload() {
        GMUnifiedNativeAd(AppCommon.instance, AdIds.getNativeId()).loadAd(3, object : GMUnifiedNativeAd.LoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) { cached = ads }
            override fun onAdLoadedFail(error: AdError) = LogUtils.d("AdPreloader", "preload failed $error")
        })
    }

    /** The preloaded ads, once. */
    fun take(): List<GMNativeAd>? = cached.also { cached = null }
}
