package com.garrilix.show.video.tool

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.server.ServerRule
import com.garrilix.show.R
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity
import com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment
import com.garrilix.show.video.tool.fragment.ToolVideoMainFragment
import com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment
import com.garrilix.show.video.tool.fragment.ToolVideoTypeListFragment
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig
import xyz.doikki.videoplayer.player.VideoView

@RunWith(RobolectricTestRunner::class)
class ToolVideoTabsTest {
    @get:Rule
    val server = ServerRule()

    @org.junit.After
    fun openThrottles() = resetThrottles()

    private fun RecyclerView.clickItem(position: Int) {
        assertTrue(waitFor { findViewHolderForAdapterPosition(position) != null })
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The page of [pager] at [position] holds the one shared player. */
    private fun playerPage(pager: ViewPager2): Int {
        val rv = pager.getChildAt(0) as RecyclerView
        for (i in 0 until rv.childCount) {
            val page = rv.getChildAt(i)
            val container = page.findViewById<FrameLayout>(R.id.container)
            if (container.getChildAt(0) is VideoView) return rv.getChildAdapterPosition(page)
        }
        return -1
    }

    @Test
    fun pickCategoryScrollOpenSwipeAndMute() {
        val main = toolMainTab<ToolVideoMainFragment>(R.id.navigation_main, 0)
        val activity = main.requireActivity()
        val type = main.childFragmentManager.fragments.first { it is ToolVideoTypeFragment } as ToolVideoTypeFragment
        val strip = type.requireView().findViewById<RecyclerView>(R.id.rvVideoType)
        assertTrue(waitFor { (strip.adapter?.itemCount ?: 0) > 0 })
        // the first category is shown at once
        fun grid() = type.childFragmentManager.fragments.last { it is ToolVideoTypeListFragment && it.isVisible }
            .requireView().findViewById<RecyclerView>(R.id.rvVideo)
        assertTrue(waitFor { (grid().adapter?.itemCount ?: 0) > 0 })
        assertEquals("314701", AppConfig.getString("VIDEO_TYPE"))

        // pick the third category: its grid replaces the first
        strip.clickItem(2)
        assertEquals("315874", AppConfig.getString("VIDEO_TYPE"))
        assertTrue(waitFor { (grid().adapter?.itemCount ?: 0) > 0 })
        val shown = (grid().adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data
            .map { (it as VideoTypeListBean.Result.Data.Video).id }
        assertTrue(shown.isNotEmpty())

        // open the second video: the player starts on it with the list it was given
        grid().clickItem(1)
        val play = startedActivity(activity, ToolVideoPlayActivity::class.java)
        assertNotNull(play)
        val details = play!!.get().supportFragmentManager.fragments[0] as ToolVideoDetailsFragment
        val pager = details.requireView().findViewById<ViewPager2>(R.id.toolVideoDetailsVp2)
        assertTrue(waitFor { playerPage(pager) == 1 })
        assertEquals(shown.size, pager.adapter!!.itemCount)

        // swipe to the next: the player moves there
        pager.currentItem = 2
        assertTrue(waitFor { playerPage(pager) == 2 })

        // mute, then unmute
        val mute = details.mDatabind.ivMute
        mute.performClick()
        assertEquals(R.mipmap.details_icon_voice_close, org.robolectric.Shadows.shadowOf(mute.drawable).createdFromResId)
        mute.performClick()
        assertEquals(R.mipmap.details_icon_voice_open, org.robolectric.Shadows.shadowOf(mute.drawable).createdFromResId)
        assertEquals(View.VISIBLE, details.mDatabind.root.visibility)
    }

    /** A user's pull-up at the end of [content], in its refresh layout: scroll to the end, press, drag up, release. */
    private fun pullUp(content: View) {
        val layout = content.parent as SmartRefreshLayout
        assertTrue(waitFor { layout.state == RefreshState.None })
        while (content.canScrollVertically(1)) { content.scrollBy(0, 1000); idle() }
        val t = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) = layout.dispatchTouchEvent(
            MotionEvent.obtain(t, t + step * 16L, action, layout.width / 2f, layout.height - 20f - step * 30f, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 20)
    }

    /** The grid of 热门 (25 videos, pages of 20), opened as its own page, with its first page. */
    private fun hotGrid(): RecyclerView {
        AppConfig.putString("VIDEO_TYPE", "315873")
        val grid = hostFragment(ToolVideoTypeListFragment()).get().findViewById<RecyclerView>(R.id.rvVideo)
        assertTrue(waitFor { grid.adapter?.itemCount == 20 })
        return grid
    }

    @Test
    fun pullingUpAGridLoadsItsNextPageUntilTheEnd() {
        val grid = hotGrid()
        pullUp(grid)
        assertTrue(waitFor { grid.adapter?.itemCount == 25 })
        // the next page is the end ("2000"): the footer says there is no more, a pull loads nothing
        pullUp(grid)
        val title = grid.rootView.findViewById<TextView>(com.scwang.smart.refresh.footer.classics.R.id.srl_classics_title)
        val nothing = grid.context.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        assertTrue(waitFor { title.text == nothing })
        pullUp(grid)
        assertNotEquals(RefreshState.Loading, (grid.parent as SmartRefreshLayout).state)
    }

    @Test
    fun thePlayerOpenedFromAGridGoesOnWhereTheGridEnds() {
        val grid = hotGrid()
        grid.scrollToPosition(19)
        grid.clickItem(19)
        val play = startedActivity(grid.context as android.app.Activity, ToolVideoPlayActivity::class.java)!!
        val details = play.get().supportFragmentManager.fragments[0] as ToolVideoDetailsFragment
        val pager = details.requireView().findViewById<ViewPager2>(R.id.toolVideoDetailsVp2)
        assertTrue(waitFor { playerPage(pager) == 19 })
        pullUp(pager)
        assertTrue(waitFor { pager.adapter!!.itemCount > 20 })
        assertEquals(25, pager.adapter!!.itemCount)
    }
}
