package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.PermissionEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import unnamed.AdListener
import unnamed.AppConfig
import unnamed.InterAdListener
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
class AdPresentersTest {
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val seen = mutableListOf<String>()

    @After
    fun tearDown() {
        GMMediationAdSdk.setLoadError(null)
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReward(e: DpRewardEvent) { seen += "dp ${e.type} ${e.rewardType}" }

    @Subscribe
    fun onPermission(e: PermissionEvent) { seen += "permission ${e.type} ${e.settingType}" }

    @Test
    fun adSdkStartsOnceWithTheAppIdSetting() {
        AppConfig.putString("KEY_APP_ID", "5001")
        val before = GMMediationAdSdk.getInitCount()
        CsjAdInit.init(activity)
        CsjAdInit.init(activity)
        assertEquals(1, GMMediationAdSdk.getInitCount() - before)
        assertEquals("5001", GMMediationAdSdk.getConfig().appId)
        assertEquals(true, GMMediationAdSdk.getConfig().privacyConfig.isCanUseOaid)
        assertEquals(false, GMMediationAdSdk.getConfig().privacyConfig.isCanUseAndroidId)
    }

    @Test
    fun analyticsEventsReachAppLogUnderEachName() {
        val log = com.apm.applog.AppLog.getInstance(activity)
        log.flush()
        unnamed.AnalyticsTracker.getInstance().trackEvent(activity, "count_splash")
        unnamed.AnalyticsTracker.getInstance().track(activity, "hhld_homepage")
        unnamed.EventStatistics.getInstance().onEvent(activity, "hhld_click_waive")
        assertEquals(listOf("count_splash", "hhld_homepage", "hhld_click_waive"), log.events)
    }

    private fun splash(pauseFirst: Boolean): SplashAdPresenter {
        val p = SplashAdPresenter(activity, FrameLayout(activity), object : AdListener {
            override fun onAdReady() { seen += "ready" }
            override fun onAdDismiss() { seen += "dismiss" }
        }, null)
        if (pauseFirst) p.pause()
        p.showAd()
        ShadowLooper.idleMainLooper()
        return p
    }

    @Test
    fun splashIsReadyThenDismissed_failedLoadDismisses_pausedPageWaits() {
        splash(false)
        assertEquals(listOf("ready", "dismiss"), seen)
        seen.clear()
        GMMediationAdSdk.setLoadError(AdError(40000, "no fill"))
        val paused = splash(true)
        assertEquals(emptyList<String>(), seen)
        paused.resume()
        assertEquals(listOf("dismiss"), seen)
    }

    @Test
    fun rewardVideoPostsItsEventByTheNameThatSetIt_noRewardNoEvent() {
        EventBus.getDefault().register(this)
        val results = mutableListOf<Boolean>()
        MsdkAdPresenter.create(activity).apply { setParams(2, "", ""); setCallback { results += it } }.show(5000, activity)
        MsdkAdPresenter.getRewardPresenter(activity).apply { setRewardParams(7, "", "") }.loadAd(16000, activity)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("permission 5000 2", "dp 16000 7"), seen)
        GMMediationAdSdk.setLoadError(AdError(40000, "no fill"))
        MsdkAdPresenter.create(activity).apply { setParams(2, "", ""); setCallback { results += it } }.show(5000, activity)
        ShadowLooper.idleMainLooper()
        assertEquals(2, seen.size)
        assertEquals(listOf(true, false), results)
    }

    @Test
    fun interstitialListenerSetOnTheActivityHearsTheAdShownBySinglePresenter() {
        InterAdPresenter.getInstance(activity).setAdListener(object : InterAdListener {
            override fun onAdClose() { seen += "close" }
            override fun onAdShow() { seen += "show" }
            override fun onAdFailed() { seen += "failed" }
        })
        InterFullSinglePresenter.getInstance(activity).showAd(1006, activity)
        ShadowLooper.idleMainLooper()
        GMMediationAdSdk.setLoadError(AdError(1, "x"))
        InterFullSinglePresenter.instance.get(activity).show(1005, activity)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("show", "close", "failed"), seen)
    }

    /** A page sets its interstitial listener, which holds the page, and is then closed. */
    private fun closedPageWithAListener(): WeakReference<Activity> {
        val controller = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup()
        val page = controller.get()
        InterAdPresenter.getInstance(page).setAdListener(object : InterAdListener {
            override fun onAdClose() { page.title = "closed" }
            override fun onAdShow() {}
            override fun onAdFailed() {}
        })
        controller.pause().stop().destroy()
        return WeakReference(page)
    }

    @Test
    fun closedPageWithAnInterstitialListenerIsReleased() {
        val page = closedPageWithAListener()
        for (i in 0 until 50) {
            if (page.get() == null) break
            System.gc()
            Thread.sleep(20)
        }
        assertNull(page.get())
    }
}
