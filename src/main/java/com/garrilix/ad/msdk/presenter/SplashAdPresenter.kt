package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd
import unnamed.AdIds
import unnamed.AdListener
import unnamed.AdPresenter
import unnamed.LogUtils

/**
 * The splash ad of the start page: ready when loaded, dismissed when it closes, is skipped or fails
 * to load. A dismissal while the page is paused waits for it to resume.
 */
class SplashAdPresenter(
    private val activity: Activity,
    private val container: FrameLayout,
    private val listener: AdListener,
    private val skipView: TextView?
) : AdPresenter {
    private var splashAd: GMSplashAd? = null
    private var paused = false
    private var dismissPending = false
    private var dismissed = false

    override fun showAd() {
        val ad = GMSplashAd(activity, AdIds.getSplashId())
        splashAd = ad
        ad.setAdSplashListener(object : GMSplashAd.Listener {
            override fun onAdShow() = LogUtils.d(TAG, "splash shown")
            override fun onAdDismiss() = dismiss()
        })
        skipView?.setOnClickListener { dismiss() }
        ad.loadAd(object : GMMediationAdSdk.LoadCallback {
            override fun onLoaded() {
                listener.onAdReady()
                ad.showAd(container)
            }

            override fun onFail(error: AdError) {
                LogUtils.d(TAG, "splash load failed $error")
                dismiss()
            }
        })
    }

    private fun dismiss() {
        if (dismissed) return
        if (paused) {
            dismissPending = true
            return
        }
        dismissed = true
        splashAd?.destroy()
        listener.onAdDismiss()
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
        if (dismissPending) {
            dismissPending = false
            dismiss()
        }
    }

    override fun stop() {
        paused = true
    }

    private companion object {
        const val TAG = "SplashAdPresenter"
    }
}
