package com.garrilix.show.video.tool

import android.app.WallpaperManager
import android.content.ComponentName
import android.media.RingtoneManager
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.server.ServerRule
import com.garrilix.show.R
import com.garrilix.show.video.service.LiveWallpaperService
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity
import com.garrilix.show.video.tool.fragment.ToolMyCollectFragment
import com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment
import com.garrilix.show.video.ui.activity.SetPermissActivity
import com.garrilix.show.video.ui.dialog.OpenPermissDialog
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolVideoActionsTest {
    @get:Rule
    val server = ServerRule()

    @org.junit.After
    fun openThrottles() = resetThrottles()

    private fun videos(category: String): List<VideoTypeListBean.Result.Data.Video> {
        val vm = VideoTypeListViewModel()
        return server.next(vm.videoTypeListLiveData) { vm.getVideoTypeList(true, category, "20") }!!.data!!
    }

    /** Opens the player as a list page does, on [index] of [items]. */
    private fun openPlayer(items: List<VideoTypeListBean.Result.Data.Video>, index: Int = 0, page: Int = 0): ToolVideoDetailsFragment {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0) }
        val starter = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ToolVideoPlayActivity.start(starter, index, items, page)
        val play = startedActivity(starter, ToolVideoPlayActivity::class.java)!!
        val details = play.get().supportFragmentManager.fragments[0] as ToolVideoDetailsFragment
        waitFor { page(details, index) != null }
        return details
    }

    private fun page(details: ToolVideoDetailsFragment, position: Int): View? =
        (details.requireView().findViewById<ViewPager2>(R.id.toolVideoDetailsVp2).getChildAt(0) as RecyclerView)
            .findViewHolderForAdapterPosition(position)?.itemView

    private fun tap(details: ToolVideoDetailsFragment, id: Int, position: Int = 0) {
        // the buttons' throttle counts real time: each tap here is a new one
        resetThrottles()
        page(details, position)!!.findViewById<View>(id).performClick()
    }

    private fun toastAfter(text: String) = waitFor { ShadowToast.getTextOfLatestToast() == text }

    private val jlCallShow get() = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jlCallShow")

    @Test
    fun favouriteFindUnderFavouritesOpenAndRemove() {
        val video = videos("315874")[0]
        val details = openPlayer(listOf(video))
        tap(details, R.id.setCollectTv)
        assertTrue(toastAfter("收藏成功"))

        val mine = hostFragment(ToolMyCollectFragment()).get()
        val grid = mine.findViewById<RecyclerView>(R.id.rvMyCollect)
        assertTrue(waitFor { (grid.adapter?.itemCount ?: 0) == 1 })
        // opened from favourites: page -2, no pull-to-refresh
        assertTrue(waitFor { grid.findViewHolderForAdapterPosition(0) != null })
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = startedActivity(mine, ToolVideoPlayActivity::class.java)!!.get()
        assertEquals(-2, play.intent.getIntExtra("currentPage", 0))
        val fromMine = play.supportFragmentManager.fragments[0] as ToolVideoDetailsFragment
        assertFalse(fromMine.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).isEnabled)
        assertTrue(waitFor { page(fromMine, 0) != null })
        assertEquals(R.mipmap.details_icon_collect_select,
            shadowOf(page(fromMine, 0)!!.findViewById<android.widget.TextView>(R.id.setCollectTv).compoundDrawables[1]).createdFromResId)

        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivToolMyCollectDel).performClick()
        assertTrue(toastAfter("取消收藏成功"))
        assertTrue(waitFor { grid.adapter!!.itemCount == 0 })
    }

    @Test
    fun setAsCallShowWallpaperAndRingtone() {
        grantCallShow()
        val media = MediaStoreStandIn.install()
        val video = videos("315874")[1]
        val details = openPlayer(listOf(video))
        val name = video.url.substring(video.url.lastIndexOf("/") + 1, video.url.indexOf("?"))
        val file = File(jlCallShow, name)

        tap(details, R.id.videoSetTv)
        assertTrue(waitFor { AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH") == file.absolutePath })
        assertTrue(file.length() > 0)
        assertEquals(video.nm, AppConfig.getString("SET_CALL_SHOW_NAME"))
        assertEquals(video.url, AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH2"))

        tap(details, R.id.setWallpaperTv)
        val chooser = shadowOf(details.requireActivity()).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        assertEquals(ComponentName(details.requireContext().packageName, LiveWallpaperService::class.java.name),
            chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        assertEquals(file.absolutePath, AppConfig.getString("KEY_WALLPAPER_SAVE_PATH"))

        tap(details, R.id.setRingTv)
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(details.requireContext(), RingtoneManager.TYPE_RINGTONE)
        assertNotNull(ringtone)
        assertTrue(media.bytesOf(ringtone!!).contentEquals(file.readBytes()))
        assertEquals(video.nm, AppConfig.getString("SET_SOUND_NAME"))

        // a url without a query string: the file is named by its last segment
        val plain = videos("315874")[3].apply { url = url.substringBefore('?') }
        val saved = File(jlCallShow, plain.url.substringAfterLast('/'))
        tap(openPlayer(listOf(plain)), R.id.videoSetTv)
        assertTrue(waitFor { AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH") == saved.absolutePath })
        assertTrue(saved.length() > 0)
    }

    @Test
    fun missingPermissionAsksAndFailedDownloadWarns() {
        val video = videos("315874")[2]
        val details = openPlayer(listOf(video))
        tap(details, R.id.videoSetTv)
        waitFor { details.childFragmentManager.findFragmentByTag("OpenPermissDialog") != null }
        val dialog = details.childFragmentManager.findFragmentByTag("OpenPermissDialog") as OpenPermissDialog
        waitFor { dialog.view != null }
        dialog.requireView().findViewById<View>(R.id.tvConfirm).performClick()
        assertEquals(SetPermissActivity::class.java.name, shadowOf(details.requireActivity()).nextStartedActivity.component!!.className)
        assertEquals("", AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH"))

        grantCallShow()
        video.url = "http://127.0.0.1:1/gone.mp4?t=1"
        val broken = openPlayer(listOf(video))
        tap(broken, R.id.videoSetTv)
        assertTrue(toastAfter("来电秀设置失败！"))
        assertEquals("", AppConfig.getString("KEY_CALL_SHOW_VIDEO_SAVE_PATH"))
        assertFalse(File(jlCallShow, "gone.mp4").exists())
    }
}
