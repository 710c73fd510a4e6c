package com.garrilix.app.activity

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.proguard.drawad.DPDrawFragment
import com.bytedance.sdk.dp.server.DPContentServer
import com.garrilix.ad.msdk.presenter.InterAdPresenter
import com.garrilix.common.app.AppCommon
import com.garrilix.server.CallShowServer
import com.garrilix.show.video.tool.fragment.ToolMineFragment
import com.garrilix.show.video.tool.fragment.ToolVideoMainFragment
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.lailiang.hhldx.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.GuideSwitchConfig
import unnamed.InterAdListener
import java.io.File
import com.garrilix.show.R as ShowR

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    private lateinit var server: CallShowServer

    /** The server stand-in on loopback, its remote config changed by [config] (null: the field left out). */
    private fun serve(vararg config: Pair<String, Any?>) {
        val data = JsonParser.parseString(File(CallShowServer.DEFAULT_DATA).readText()).asJsonObject
        config.forEach { (k, v) -> data.getAsJsonObject("config").run { if (v == null) remove(k) else add(k, Gson().toJsonTree(v)) } }
        val file = File.createTempFile("callshow", ".json").apply { writeText(data.toString()); deleteOnExit() }
        server = CallShowServer(file.toPath())
        System.setProperty(ApiClient.PROP_SERVER_URL, server.start(0))
    }

    @After
    fun stop() {
        if (::server.isInitialized) server.stop()
        System.clearProperty(ApiClient.PROP_SERVER_URL)
        GuideSwitchConfig.instance = GuideSwitchConfig(null) // the loaded switches would outlive this test
    }

    @Test
    fun rejectingTwiceClosesTheApp() {
        serve()
        val run = AppRun().launch()
        assertTrue(run.until { run.dialog("UserAgreementDialog") != null })
        run.tap("UserAgreementDialog", ShowR.id.tvReject)
        assertTrue(run.until { run.dialog("UserReAgreementDialog") != null })
        assertFalse(run.activity.isFinishing)
        run.tap("UserReAgreementDialog", ShowR.id.tvReject)
        assertTrue(run.activity is AgreementActivity && run.activity.isFinishing)
        assertFalse(AppCommon.instance.isPrivacyAccepted)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun configWithoutMainEntranceOpensToolMainAfterTheAgreement() {
        serve("to_main_activity" to null)
        val run = AppRun().launch()
        assertTrue(run.until { run.dialog("UserAgreementDialog") != null })
        run.tap("UserAgreementDialog", ShowR.id.tvAgree)
        assertTrue(run.until { shadowOf(run.activity).lastRequestedPermission != null })
        run.allowPermissions()
        assertTrue(run.until(15000) { run.activity is ToolMainActivity || run.activity is MainActivity })
        assertEquals("ToolMainActivity", run.screens.last())
    }

    @Test
    fun secondRunOpensTheMainScreenTheConfigNamesAndItsTabsSwitchPages() {
        serve("to_main_activity" to 0, "is_show_money_tab" to false)
        AppCommon.instance.initCore() // agreed on the first run
        var adShown = false
        val hearAd = ActivityLifecycleCallback { a, stage ->
            if (a is MainActivity && stage == Stage.PRE_ON_CREATE) InterAdPresenter.getInstance(a).setAdListener(object : InterAdListener {
                override fun onAdShow() { adShown = true }
                override fun onAdClose() {}
                override fun onAdFailed() {}
            })
        }
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(hearAd)
        val run = AppRun().launch()
        assertTrue(run.until(15000) { run.activity is MainActivity })
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(hearAd)
        assertEquals(listOf("HomeSplashActivity", "MainActivity"), run.screens)
        assertTrue(adShown) // agreed: the full-screen ad on entering the main screen
        val main = run.activity as FragmentActivity
        assertEquals(4, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.size())
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = ShowR.id.navigation_third
        assertTrue(run.until { main.supportFragmentManager.findFragmentByTag("f2") is SoundTypeFragment })
        assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        run.show()
    }

    @Test
    fun moneyTabSwitchesOpenTheEarnTabWhoseDrawFeedAndTimerPay() {
        serve("to_main_activity" to 0, "is_intent_to_money_tab" to true)
        val content = DPContentServer()
        AppConfig.putString(AppCommon.KEY_CONTENT_SERVER_URL, content.start())
        AppCommon.instance.initCore() // agreed on the first run: the content SDK starts
        try {
            val run = AppRun().launch()
            assertTrue(run.until(15000) { run.activity is MainActivity })
            val main = run.activity as FragmentActivity
            assertEquals(5, main.findViewById<BottomNavigationView>(R.id.bottomNavigation).menu.size())
            assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)
            assertTrue(run.until { main.supportFragmentManager.findFragmentByTag("f2") is DrawVideoFragment })
            val earn = main.supportFragmentManager.findFragmentByTag("f2") as DrawVideoFragment
            // the content SDK's draw feed plays videos from the content server
            assertTrue(run.until { earn.childFragmentManager.fragments.any { it is DPDrawFragment && it.count > 0 } })
            assertTrue(run.until { earn.mViewModel.pageData.value != null })
            val gold = earn.mViewModel.pageData.value!!.gold
            run.show()
            // the coin timer runs out: reward video, then its coins
            assertTrue(run.until(20000) { (earn.mViewModel.pageData.value?.gold ?: 0) >= gold + 300 })
        } finally {
            content.stop()
        }
    }

    @Test
    fun configExitLogsOut() {
        serve("status" to "exit")
        AppCommon.instance.initCore()
        val run = AppRun().launch()
        assertTrue(run.until { ShadowToast.getTextOfLatestToast() == "您已成功注销账号，感谢您的使用！" })
        assertTrue(run.until { !AppCommon.instance.isPrivacyAccepted })
        assertTrue(run.activity is HomeSplashActivity && run.activity.isFinishing)
        assertEquals(listOf("HomeSplashActivity"), run.screens)
    }

    @Test
    fun configExitWithTheSplashSwitchOffLogsOutAndOpensNothing() {
        serve("status" to "exit", "store_kp_switch" to false)
        AppCommon.instance.initCore()
        val run = AppRun().launch()
        assertTrue(run.until { !AppCommon.instance.isPrivacyAccepted })
        assertEquals(listOf("HomeSplashActivity"), run.screens)
    }

    @Test
    fun toolMainTabsSwitchPagesAndBackAsksBeforeLeaving() {
        serve()
        val run = AppRun()
        val main = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
        val fm = main.supportFragmentManager
        assertTrue(run.until { fm.findFragmentByTag("f0") is ToolVideoMainFragment })

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = ShowR.id.navigation_third
        assertTrue(run.until { fm.findFragmentByTag("f2") is ToolMineFragment })
        assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        main.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(ShowR.id.tvExit).performClick()
        assertTrue(main.isFinishing)
    }
}
