package com.garrilix.show.video.tool

import android.media.RingtoneManager
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.server.ServerRule
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentSearchSoundBinding
import com.garrilix.show.databinding.ToolFragmentSoundTypeBinding
import com.garrilix.show.video.tool.fragment.ToolSearchSoundFragment
import com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment
import com.garrilix.show.video.tool.fragment.ToolSoundTypeListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import unnamed.AppConfig
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolSoundTest {
    @get:Rule
    val server = ServerRule()

    @org.junit.After
    fun openThrottles() = resetThrottles()

    private fun rows(rv: RecyclerView) =
        (rv.adapter as BaseQuickAdapter<*, *>).data.map { it as SoundTypeListBean.Result.Data.Sound }

    private fun RecyclerView.row(position: Int): View {
        assertTrue(waitFor { findViewHolderForAdapterPosition(position) != null })
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun ringtoneTab(): ToolSoundTypeFragment {
        return toolMainTab(R.id.navigation_second, 1)
    }

    @Test
    fun pickCategoryPreviewTwoInTurnAndSetRingtone() {
        grantCallShow()
        val media = MediaStoreStandIn.install()
        val tab = ringtoneTab()
        val labels = (tab.mDatabind as ToolFragmentSoundTypeBinding).labelsView
        assertTrue(waitFor { labels.childCount == 4 })
        labels.getChildAt(1).performClick()
        fun list() = tab.childFragmentManager.fragments.firstOrNull {
            it is ToolSoundTypeListFragment && it.arguments?.getString("TYPE") == "316002" && it.isResumed
        }
        assertTrue(waitFor { list() != null })
        val rv = list()!!.requireView().findViewById<RecyclerView>(R.id.rvSound)
        assertTrue(waitFor { rows(rv).size >= 2 })

        rv.row(0).performClick()
        assertTrue(rows(rv)[0].isPlay)
        rv.row(1).performClick()
        assertEquals(listOf(false, true), rows(rv).take(2).map { it.isPlay })

        val sound = rows(rv)[1]
        rv.row(1).findViewById<View>(R.id.tvSetSound).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() == "铃声设置完成" })
        assertEquals(sound.title, AppConfig.getString("SET_SOUND_NAME"))
        val file = File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "jlCallShow/" + sound.title)
        val ringtone = RingtoneManager.getActualDefaultRingtoneUri(rv.context, RingtoneManager.TYPE_RINGTONE)!!
        assertTrue(media.bytesOf(ringtone).contentEquals(file.readBytes()))
    }

    @Test
    fun searchFromTheTabMatchesNoMatchAndHistory() {
        val tab = ringtoneTab()
        (tab.mDatabind as ToolFragmentSoundTypeBinding).clBottomBar.performClick()
        val search = startedActivity(tab.requireActivity(), BaseReplaceFragmentActivity::class.java)!!.get()
            .supportFragmentManager.fragments[0] as ToolSearchSoundFragment
        val b = search.mDatabind as ToolFragmentSearchSoundBinding
        // an empty field shows the hot words
        assertTrue(waitFor { (b.rvSoundHot.adapter?.itemCount ?: 0) == 6 })
        assertEquals(View.VISIBLE, b.clHistory.visibility)

        b.etSearch.setText("星")
        assertTrue(waitFor { rows(b.rvSearchResult).isNotEmpty() })
        assertTrue(rows(b.rvSearchResult).all { it.title.contains("星") })
        assertEquals(View.GONE, b.clHistory.visibility)

        b.etSearch.setText("没有这首歌")
        assertTrue(waitFor { rows(b.rvSearchResult).isEmpty() && b.rvSearchResult.adapter!!.itemCount == 1 })
        assertEquals("没有找到相关铃声", ((b.rvSearchResult.row(0) as android.view.ViewGroup).getChildAt(0) as TextView).text)

        b.ivClear.performClick()
        assertTrue(waitFor { b.etSearch.text.isEmpty() })
        assertEquals(View.VISIBLE, b.clHistory.visibility)
    }

    @Test
    fun aPreviewThatFailsIsNoLongerShownPlaying() {
        val tab = ringtoneTab()
        fun list() = tab.childFragmentManager.fragments.firstOrNull { it is ToolSoundTypeListFragment && it.isResumed }
        assertTrue(waitFor { list() != null })
        val rv = list()!!.requireView().findViewById<RecyclerView>(R.id.rvSound)
        assertTrue(waitFor { rows(rv).isNotEmpty() })
        // the player can't play this file: an error a moment after it starts
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(rows(rv)[0].audiourl),
            ShadowMediaPlayer.MediaInfo(1000, 0).apply { scheduleErrorAtOffset(10, 1, -1004) })
        rv.row(0).performClick()
        assertTrue(rows(rv)[0].isPlay)
        assertTrue(waitFor { !rows(rv)[0].isPlay })
        assertFalse(rows(rv).any { it.isPlay })
    }
}
