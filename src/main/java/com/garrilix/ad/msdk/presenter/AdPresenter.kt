package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.ViewGroup
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import unnamed.LogUtils

/** A banner ad ([adId]) placed in a page's container. */
class AdPresenter(private val activity: Activity?, private val adId: String, private val count: Int) {

    fun showBanner(container: ViewGroup, activity: Activity?, scene: String) {
        val host = activity ?: this.activity ?: return
        val ad = GMBannerAd(host, adId)
        ad.loadAd(object : GMMediationAdSdk.LoadCallback {
            override fun onLoaded() {
                container.removeAllViews()
                ad.getBannerView()?.let { container.addView(it) }
            }

            override fun onFail(error: AdError) = LogUtils.d("AdPresenter", "banner at $scene failed $error")
        })
    }
}

typealias BannerAdPresenter = AdPresenter
