package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.InterAdListener
import unnamed.InterstitialAdListener

/** The listener side of the activity's interstitial (InterFullSinglePresenter). */
class InterAdPresenter private constructor(private val activity: Activity) {

    fun setAdListener(listener: InterAdListener) = InterFullSinglePresenter.get(activity)
        .setListener({ listener.onAdShow() }, { listener.onAdClose() }, { listener.onAdFailed() })

    companion object {
        @JvmStatic
        fun getInstance(activity: Activity) = InterAdPresenter(activity)
    }
}

/** InterAdPresenter for the call-show page's listener shape: the ad completes when it closes. */
class InterstitialPresenter private constructor(private val activity: Activity) {

    fun setAdListener(listener: InterstitialAdListener) = InterFullSinglePresenter.get(activity)
        .setListener({ listener.onAdShow() }, { listener.onAdClose(); listener.onAdComplete() }, {})

    companion object {
        @JvmStatic
        fun create(activity: Activity) = InterstitialPresenter(activity)
    }
}

/** The SSP ad shown to continue a task: the activity's interstitial at [scene]. */
class SspAdPresenter private constructor() {

    fun showAd(activity: Activity, scene: Int) = InterFullSinglePresenter.get(activity).show(scene, activity)

    companion object {
        private val INSTANCE = SspAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = INSTANCE
    }
}

typealias MsdkSspPresenter = SspAdPresenter
