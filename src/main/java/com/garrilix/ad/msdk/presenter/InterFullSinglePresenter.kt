package com.garrilix.ad.msdk.presenter

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.interstitial.GMInterstitialFullAd
import unnamed.AdIds
import unnamed.LogUtils
import java.util.WeakHashMap

/**
 * The full-screen interstitial of a page, one per activity. Its listener is the one set through
 * InterAdPresenter / InterstitialPresenter of the same activity.
 */
class InterFullSinglePresenter private constructor() {
    private var onShow: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onFail: (() -> Unit)? = null

    fun setListener(onShow: () -> Unit, onClose: () -> Unit, onFail: () -> Unit) {
        this.onShow = onShow
        this.onClose = onClose
        this.onFail = onFail
    }

    /** [code] names the place the ad is shown at. */
    fun show(code: Int, activity: Activity) {
        val ad = GMInterstitialFullAd(activity, AdIds.getInterId())
        ad.setAdInterstitialFullListener(object : GMInterstitialFullAd.Listener {
            override fun onInterstitialFullShow() {
                onShow?.invoke()
            }

            override fun onInterstitialFullClosed() {
                onClose?.invoke()
            }
        })
        ad.loadAd(object : GMMediationAdSdk.LoadCallback {
            override fun onLoaded() = ad.showAd(activity)
            override fun onFail(error: AdError) {
                LogUtils.d("InterFullSinglePresenter", "interstitial $code failed $error")
                onFail?.invoke()
            }
        })
    }

    fun showAd(code: Int, activity: Activity) = show(code, activity)

    companion object {
        private val presenters = WeakHashMap<Activity, InterFullSinglePresenter>()

        @JvmField
        val instance = this

        // The listener may hold the activity, which keeps its weak key: the entry goes when the activity is destroyed.
        fun get(activity: Activity): InterFullSinglePresenter = presenters.getOrPut(activity) {
            (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) presenters.remove(activity)
            })
            InterFullSinglePresenter()
        }

        fun getInstance(activity: Activity) = get(activity)
    }
}
