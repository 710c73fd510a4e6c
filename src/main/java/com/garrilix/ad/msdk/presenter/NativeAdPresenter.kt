package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import unnamed.AdIds
import unnamed.AdPreloader

/** Feed ads for a list: the preloaded ones first, else a load of three; a failed load releases the slot. */
class NativeAdPresenter(private val activity: Activity, private val listener: NativeAdListener) {

    fun loadAd(activity: Activity, scene: String) {
        AdPreloader.take()?.let { return listener.onNativeAdLoaded(it) }
        GMUnifiedNativeAd(activity, AdIds.getNativeId()).loadAd(3, object : GMUnifiedNativeAd.LoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) = listener.onNativeAdLoaded(ads)
            override fun onAdLoadedFail(error: AdError) = listener.onReleaseAd()
        })
    }

    interface NativeAdListener {
        fun onNativeAdLoaded(ads: List<@JvmSuppressWildcards GMNativeAd>)

        fun onReleaseAd()
    }
}
