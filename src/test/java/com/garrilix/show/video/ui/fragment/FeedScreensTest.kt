package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.server.DPContentServer
import com.garrilix.app.ext.custom
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.server.ServerRule
import com.garrilix.show.R
import com.garrilix.show.video.tool.hostFragment
import com.garrilix.show.video.tool.idle
import com.garrilix.show.video.tool.startedActivity
import com.garrilix.show.video.tool.waitFor
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.SoundTypeListAdapter
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import org.robolectric.shadows.ShadowDialog
import com.bytedance.sdk.dp.proguard.drawad.DPDrawFragment
import com.garrilix.common.bean.DrawVideoBean
import com.google.gson.JsonObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import unnamed.ApiClient
import unnamed.ConfirmDialog
import unnamed.GuideSwitchConfig
import unnamed.AppConfig
import unnamed.ResultObserver

/** The feed flavour's pages as MainActivity's pager joins them (custom: five pages), over the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class FeedScreensTest {
    @get:Rule
    val server = ServerRule()
    private val content = DPContentServer()

    @Before
    fun setUp() {
        DPSdk.init(RuntimeEnvironment.getApplication(), null, DPSdkConfig(content.start()))
        // the switches as a fresh install has them (another test may have loaded the server's)
        GuideSwitchConfig.instance = GuideSwitchConfig(null)
        resetThrottle()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @After
    fun tearDown() = content.stop()

    /** The dialogs' throttle counts real time: each tap here is a new one. */
    private fun resetThrottle() = unnamed.ClickThrottle::class.java.declaredFields
        .filter { it.type == Long::class.javaPrimitiveType && java.lang.reflect.Modifier.isStatic(it.modifiers) }
        .forEach { it.isAccessible = true; it.setLong(null, 0L) }

    private fun grant(vararg permissions: String) =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)

    /** A main screen: a pager with the five pages, built as MainActivity builds it. */
    private fun mainPages(): FragmentActivity {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        pager.custom(activity)
        assertTrue(waitFor { activity.supportFragmentManager.findFragmentByTag("f4") != null })
        return activity
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(index: Int) =
        supportFragmentManager.findFragmentByTag("f$index") as T

    private fun FragmentActivity.pager() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ViewPager2

    private fun <T> fetch(call: (ResultObserver<T>) -> Unit): T? {
        var result: T? = null
        var done = false
        call(ResultObserver { result = it; done = true })
        assertTrue(server.idleUntil { done })
        return result
    }

    private fun RecyclerView.click(position: Int, id: Int = 0) {
        assertTrue(waitFor { findViewHolderForAdapterPosition(position) != null })
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == 0) item else item.findViewById(id)).performClick()
    }

    @Test
    fun feedCollectCategoriesAndPlayer() {
        val main = mainPages()
        assertTrue(main.page<Fragment>(0) is VideoDetailsFragment)
        assertTrue(main.page<Fragment>(2) is DrawVideoFragment)
        assertTrue(main.page<Fragment>(3) is SoundTypeFragment)
        // the feed: videos of the home type; collect the first one
        val feed = main.page<VideoDetailsFragment>(0)
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.videoDetailsVp2)
        assertTrue(waitFor { (pager.adapter?.itemCount ?: 0) > 0 })
        fun collected() = fetch<CollectVideoTypeListBean.Result> { ApiClient().getCollectList(it) }!!.st
        assertEquals(0, collected().size)
        (pager.getChildAt(0) as RecyclerView).click(0, R.id.setCollectTv)
        assertTrue(server.idleUntil { collected().size == 1 })

        // categories: the first one's grid, a video opened in the player with the grid's list
        val types = main.page<VideoTypeFragment>(1)
        fun grid() = types.childFragmentManager.fragments.last { it is VideoTypeListFragment && it.isVisible }
            .requireView().findViewById<RecyclerView>(R.id.rvVideoType)
        assertTrue(waitFor { (grid().adapter?.itemCount ?: 0) > 1 })
        val count = grid().adapter!!.itemCount
        grid().click(1)
        val play = startedActivity(main, VideoPlayActivity::class.java)
        assertNotNull(play)
        val details = play!!.get().supportFragmentManager.fragments.first { it is VideoDetailsFragment }
        val playPager = details.requireView().findViewById<ViewPager2>(R.id.videoDetailsVp2)
        assertTrue(waitFor { playPager.adapter?.itemCount == count && playPager.currentItem == 1 })
    }

    /** The home feed's first page, hosted as the app opens sub-pages; returns the page's view. */
    private fun feedPage(): Pair<VideoDetailsFragment, View> {
        val activity = hostFragment(VideoDetailsFragment()).get()
        val feed = activity.supportFragmentManager.fragments.first { it is VideoDetailsFragment } as VideoDetailsFragment
        val pager = feed.requireView().findViewById<ViewPager2>(R.id.videoDetailsVp2)
        val list = pager.getChildAt(0) as RecyclerView
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })
        return feed to list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun setCallShowAndRingtoneAfterTheRewardAd() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val (feed, page) = feedPage()
        // tips dialog (1.5 s), reward video, then the download: the call show is the video's file
        page.findViewById<View>(R.id.videoSetTv).performClick()
        assertTrue(waitFor(10000) { AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH").isNotEmpty() })
        assertTrue(java.io.File(AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH")).length() > 0)
        assertTrue(AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2").contains("?"))
        resetThrottle()
        page.findViewById<View>(R.id.setRingTv).performClick()
        assertTrue(waitFor(10000) { AppConfig.getString("SET_SOUND_NAME").isNotEmpty() })
        assertEquals(AppConfig.getString("SET_CALL_SHOW_NAME"), AppConfig.getString("SET_SOUND_NAME"))
        // a url without a query string is set too, its file named by its last segment
        val plain = fetch<VideoTypeListBean.Result> { ApiClient().getVideoTypeList("315874", "0", "20", it) }!!.data.data[3].apply { url = url.substringBefore('?') }
        resetThrottle()
        feed.onAction(0, plain)
        assertTrue(waitFor(10000) { AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH").endsWith("/" + plain.url.substringAfterLast('/')) })
    }

    @Test
    fun noRewardNoSettingAndNoStorageNoDownload() {
        val (_, page) = feedPage()
        // the reward video fails to load: nothing is set
        GMMediationAdSdk.setLoadError(AdError(40001, "no fill"))
        try {
            page.findViewById<View>(R.id.videoSetTv).performClick()
            idle(3000)
            waitFor(1000) { false }
            assertEquals("", AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2"))
        } finally {
            GMMediationAdSdk.setLoadError(null)
        }
        // rewarded, but storage is not granted: the permission question, no download
        resetThrottle()
        page.findViewById<View>(R.id.videoSetTv).performClick()
        assertTrue(waitFor(5000) { ShadowDialog.getLatestDialog() is ConfirmDialog })
        assertEquals("", AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH"))
    }

    @Test
    fun ringtoneTabPreviewSetSearchAndUserPage() {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val main = mainPages()
        val sounds = main.page<SoundTypeFragment>(3)
        fun list() = sounds.childFragmentManager.fragments.filterIsInstance<SoundTypeListFragment>().first().mDatabind.rvSound
        assertTrue(waitFor { (list().adapter?.itemCount ?: 0) > 1 })
        val rows = (list().adapter as SoundTypeListAdapter).data
        // a tap previews the row; "设铃声" sets the ringtone after the tips
        list().click(0)
        assertTrue(rows[0].isPlay)
        list().click(1, R.id.llSSoundTypeListSetSound)
        assertTrue(waitFor(10000) { AppConfig.getString("SET_SOUND_NAME") == rows[1].title })

        // search opens on its own page; typing searches
        sounds.mDatabind.click!!.openSearch()
        val search = startedActivity(main, BaseReplaceFragmentActivity::class.java)!!.get()
            .supportFragmentManager.fragments.first { it is SearchSoundFragment } as SearchSoundFragment
        assertTrue(waitFor { (search.mDatabind.rvSoundHot.adapter?.itemCount ?: 0) > 0 })
        search.mDatabind.etSearch.setText("晴天")
        assertTrue(waitFor { (search.mDatabind.rvSoundSearch.adapter as SoundTypeListAdapter).data.any { "晴天" in it.title } })

        // the user page: a switch kept in the settings, the permission badge
        main.pager().setCurrentItem(4, false)
        val user = main.page<UserFragment>(4)
        assertTrue(waitFor { user.mViewModel.accountText.value != null })
        user.mDatabind.switchTwo.isChecked = true
        assertTrue(AppConfig.getBoolean("IS_WALLPAPER_AUDIO"))
        assertTrue(user.mViewModel.accountText.value!!.endsWith("项待开启"))
        assertTrue(waitFor { (user.mDatabind.rvSetting.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun earnTabTimerRewardThenWithdraw() {
        val main = mainPages()
        main.pager().setCurrentItem(2, false)
        val earn = main.page<DrawVideoFragment>(2)
        assertTrue(waitFor { earn.mViewModel.pageData.value != null })
        val gold = earn.mViewModel.pageData.value!!.gold
        // the content SDK's draw feed plays inside the tab
        assertTrue(waitFor { earn.childFragmentManager.fragments.any { it is DPDrawFragment && it.count > 0 } })
        // the timer runs out: reward video, then its coins
        idle(31_000)
        assertTrue(waitFor(10000) { (earn.mViewModel.pageData.value?.gold ?: 0) >= gold + 300 })

        repeat(10) { fetch<DrawVideoBean> { ApiClient().addGold("coin/reward", "", it) } }
        fun coins() = fetch<DrawVideoBean> { ApiClient().getDrawPage("1", it) }!!.gold
        fun records() = fetch<JsonObject> { ApiClient().getWithdrawRecords(it) }!!.getAsJsonArray("records").size()
        val before = coins()
        earn.openWithdrawPage()
        val withdraw = startedActivity(main, BaseReplaceFragmentActivity::class.java)!!.get()
            .supportFragmentManager.fragments.first { it is WithdrawDepositFragment } as WithdrawDepositFragment
        assertTrue(waitFor { (withdraw.mDatabind.rvRedPaper.adapter?.itemCount ?: 0) == 3 })
        val click = withdraw.mDatabind.click!!
        click.allowWithdraw()
        // WeChat not bound and its sign-in cancelled: the flow stops at the binding
        click.onWithdrawClick()
        waitFor(1000) { false }
        assertEquals(0, records())
        // WeChat answers a code: bound, then withdrawn; the coins drop by the amount
        WXAPIFactory.setNextCode("wx-code")
        click.onWithdrawClick()
        assertTrue(waitFor { records() == 1 })
        assertEquals(before - 3000, coins())
    }

    @Test
    fun bindPhoneWithWrongThenRightCode() {
        val activity = hostFragment(SMSVerificationFragment()).get()
        val sms = activity.supportFragmentManager.fragments.first { it is SMSVerificationFragment } as SMSVerificationFragment
        val click = sms.mDatabind.click!!
        sms.mDatabind.phoneInput.setText("13800138000")
        // the code comes as the SMS the server stand-in prints
        val console = System.out
        val sent = java.io.ByteArrayOutputStream()
        System.setOut(java.io.PrintStream(sent, true, "UTF-8"))
        try {
            click.sendVerificationCode()
            assertTrue(waitFor { sent.toString("UTF-8").contains("验证码 ") })
        } finally {
            System.setOut(console)
        }
        val code = sent.toString("UTF-8").substringAfter("验证码 ").take(4)
        sms.mDatabind.codeInput.setText("0000")
        click.bindPhone()
        waitFor(1000) { false }
        assertEquals(false, AppConfig.getBoolean("IS_SUCCESS_PHONE"))
        sms.mDatabind.codeInput.setText(code)
        click.bindPhone()
        assertTrue(waitFor { AppConfig.getBoolean("IS_SUCCESS_PHONE") })
        assertTrue(activity.isFinishing)
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun permissionPageRowsFollowTheirOwnStateAndSuccessGoesHome() {
        val main = mainPages()
        android.provider.Settings.Secure.putString(main.contentResolver, "enabled_notification_listeners", "")
        main.pager().setCurrentItem(4, false)
        main.page<UserFragment>(4).mDatabind.fragment!!.openSetPermission()
        val host = startedActivity(main, BaseReplaceFragmentActivity::class.java)!!
        val page = host.get().supportFragmentManager.fragments.first { it is SetPermissFragment }.requireView()
        fun rows(id: Int) = page.findViewById<RecyclerView>(id).let {
            val spec = View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)
            it.measure(spec, spec)
            it.layout(0, 0, 4000, 4000)
            texts(it)
        }
        fun granted() = rows(R.id.perimiss_recycler)
        fun missing() = rows(R.id.perimiss_recycler_no)
        idle()
        // write-settings is on, the notification listener off: each row shows its own state
        assertTrue(granted().contains("修改手机来电铃声"))
        assertTrue(missing().contains("读取来电通知"))
        android.provider.Settings.Secure.putString(main.contentResolver, "enabled_notification_listeners", main.packageName + "/x.Listener")
        host.pause().resume()
        idle()
        assertTrue(granted().contains("读取来电通知"))
        page.findViewById<View>(R.id.set_permiss_success_btn).performClick()
        assertEquals("MAIN_TYPE_VIDEO", AppConfig.getString("SWITCH_MAIN_TYPE"))
    }
}
