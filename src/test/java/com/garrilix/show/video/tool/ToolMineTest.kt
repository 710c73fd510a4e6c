package com.garrilix.show.video.tool

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.CallShowToolUserBean
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.CallShowServer
import com.garrilix.server.ServerRule
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentAboutUsToolBinding
import com.garrilix.show.databinding.FragmentToolSettingBinding
import com.garrilix.show.databinding.ToolFragmentMineBinding
import com.garrilix.show.video.tool.fragment.ToolAboutUsFragment
import com.garrilix.show.video.tool.fragment.ToolMineFragment
import com.garrilix.show.video.tool.fragment.ToolSetPermissFragment
import com.garrilix.show.video.tool.fragment.ToolSettingFragment
import com.garrilix.show.video.ui.dialog.Update1DialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import unnamed.ApiClient
import unnamed.AppConfig
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

@RunWith(RobolectricTestRunner::class)
class ToolMineTest {
    @get:Rule
    val server = ServerRule()

    private fun openMine(): ToolMineFragment {
        val mine = hostFragment(ToolMineFragment()).get().supportFragmentManager.fragments[0] as ToolMineFragment
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.rvSetting)
        assertTrue(waitFor { (rows.adapter?.itemCount ?: 0) > 0 })
        return mine
    }

    /** Taps the "mine" row titled [text]. */
    private fun ToolMineFragment.tapRow(text: String) {
        val rows = requireView().findViewById<RecyclerView>(R.id.rvSetting)
        val i = (rows.adapter as BaseQuickAdapter<*, *>).data.indexOfFirst { (it as CallShowToolUserBean.Result.About).text == text }
        assertTrue(waitFor { rows.findViewHolderForAdapterPosition(i) != null })
        rows.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun rowsUpdateCheckWithNewerAndSameVersionAndClearCache() {
        val mine = openMine()
        val rows = mine.requireView().findViewById<RecyclerView>(R.id.rvSetting)
        assertEquals(listOf("设置", "关于我们", "检测更新", "清除缓存"),
            (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as CallShowToolUserBean.Result.About).text })

        // the server has version 2: the update dialog
        mine.tapRow("检测更新")
        assertTrue(waitFor { mine.childFragmentManager.findFragmentByTag("Update1DialogFragment") is Update1DialogFragment })

        // a server with this app's version: one "latest" toast, however often the rows came
        val data = File.createTempFile("callshow", ".json")
        data.writeText(String(Files.readAllBytes(Paths.get(CallShowServer.DEFAULT_DATA))).replace("\"version\": 2", "\"version\": 1"))
        val same = CallShowServer(data.toPath())
        System.setProperty(ApiClient.PROP_SERVER_URL, same.start(0))
        try {
            mine.mViewModel.requestToolUser()
            assertTrue(waitFor { !mine.mViewModel.aboutList.value.isNullOrEmpty() })
            val before = ShadowToast.shownToastCount()
            mine.tapRow("检测更新")
            assertTrue(waitFor { ShadowToast.shownToastCount() > before })
            waitFor(300) { false }
            assertEquals(before + 1, ShadowToast.shownToastCount())
            assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        } finally {
            same.stop()
        }

        val cached = File(mine.requireContext().cacheDir, "old.tmp").apply { writeText("x") }
        mine.tapRow("清除缓存")
        assertFalse(cached.exists())
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun settingKeptAfterRestartAndAboutLinks() {
        val mine = openMine()
        mine.tapRow("设置")
        val setting = startedActivity(mine.requireActivity(), BaseReplaceFragmentActivity::class.java)!!
        val intent = setting.intent
        val show = ((setting.get().supportFragmentManager.fragments[0] as ToolSettingFragment).mDatabind as FragmentToolSettingBinding).switchTwo
        assertTrue(show.isChecked)
        show.performClick()
        assertFalse(AppConfig.getBoolean("IS_DISPLAY_TO_SHOW", true))
        setting.pause().stop().destroy()
        val again = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        assertTrue(again.supportFragmentManager.fragments[0] is ToolSettingFragment)
        assertFalse(((again.supportFragmentManager.fragments[0] as ToolSettingFragment).mDatabind as FragmentToolSettingBinding).switchTwo.isChecked)

        mine.tapRow("关于我们")
        val about = startedActivity(mine.requireActivity(), BaseReplaceFragmentActivity::class.java)!!.get()
        val aboutUs = about.supportFragmentManager.fragments[0] as ToolAboutUsFragment
        val b = aboutUs.mDatabind as FragmentAboutUsToolBinding
        assertEquals("版本：v1.0", b.versionText.text.toString())
        b.userSettingLayout.performClick()
        val web = shadowOf(about).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("隐私政策", web.getStringExtra("Title"))
        assertTrue(web.getStringExtra("Url")!!.contains("page/privacy"))
    }

    @Test
    fun permissionPageRowFollowsTheGrant() {
        val mine = openMine()
        (mine.mDatabind as ToolFragmentMineBinding).ivRight.performClick()
        val host = startedActivity(mine.requireActivity(), BaseReplaceFragmentActivity::class.java)!!
        val page = host.get().supportFragmentManager.fragments[0] as ToolSetPermissFragment
        val rv = page.requireView().findViewById<RecyclerView>(R.id.perimiss_recycler)
        fun state(row: Int): String {
            assertTrue(waitFor { rv.findViewHolderForAdapterPosition(row) != null })
            return rv.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<TextView>(R.id.tvPermissState).text.toString()
        }
        val missing = page.requireView().findViewById<TextView>(R.id.set_permiss_numstr)
        assertTrue(waitFor { missing.text.isNotEmpty() })
        val before = missing.text.toString().toInt()
        // row 1: show the call video (draw over other apps)
        assertEquals("权限手动开启", state(1))
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(host.get()).nextStartedActivity.action)

        ShadowSettings.setCanDrawOverlays(true)
        host.pause().resume()
        assertTrue(waitFor { state(1) == "已开启" })
        assertEquals((before - 1).toString(), missing.text.toString())

        // everything granted: the "all on" picture and the success button
        grantCallShow()
        shadowOf(host.get().getSystemService(android.telecom.TelecomManager::class.java)).setDefaultDialerPackage(host.get().packageName)
        host.pause().resume()
        assertTrue(waitFor { missing.visibility == View.GONE })
        val lock = page.requireView().findViewById<android.widget.ImageView>(R.id.set_permiss_lock)
        assertEquals(R.mipmap.img_quanbukaiqi, shadowOf(lock.drawable).createdFromResId)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.set_permiss_success_btn).visibility)
    }
}
