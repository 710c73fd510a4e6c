package com.garrilix.show.video.viewmodel

import com.garrilix.server.ServerRule
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoViewModelsTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun categories() {
        val vm = VideoTypeViewModel()
        val cols = server.next(vm.videoTypeLiveData) { vm.requestVideoType("0", "12") }!!.data.data.cols
        assertEquals(listOf("314701", "315873", "315874", "315875", "315876"), cols.map { it.targetid })
        assertEquals("热门", cols[1].name)
    }

    @Test
    fun categoryPagesToTheEndAndRefreshFromTheStart() {
        val vm = VideoTypeListViewModel()
        val live = vm.videoTypeListLiveData
        val first = server.next(live) { vm.getVideoTypeList(true, "315873", "12") }!!
        assertTrue(first.isSuccess && first.isRefresh && !first.isEmpty)
        assertEquals(0, first.pageIndex)
        assertEquals(12, first.data!!.size)
        assertEquals(12, server.next(live) { vm.getVideoTypeList(false, "315873", "12") }!!.data!!.size)
        val last = server.next(live) { vm.getVideoTypeList(false, "315873", "12") }!!
        assertEquals(2, last.pageIndex)
        assertEquals(1, last.data!!.size)
        // past the end: retcode "2000", not a success, and the no-more-data toast
        val end = server.emitted(live, settleMs = 300) { vm.getVideoTypeList(false, "315873", "12") }
        assertEquals(1, end.size)
        assertFalse(end[0]!!.isSuccess)
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast())
        // a refresh goes back to page 0
        val again = server.next(live) { vm.getVideoTypeList(true, "315873", "12") }!!
        assertEquals(0, again.pageIndex)
        assertEquals(first.data!!.map { it.id }, again.data!!.map { it.id })
    }

    @Test
    fun playerFeedLoadsThePageItIsGiven() {
        val vm = VideoPlayViewModel()
        val page = server.next(vm.videoTypeListLiveData) { vm.getVideoTypeList(false, "314701", "12", 1) }!!
        assertEquals(1, page.pageIndex)
        assertEquals(listOf("v013", "v014"), page.data!!.map { it.id })
        val video = page.data!![0]
        assertTrue(video.url.substring(video.url.lastIndexOf("/") + 1, video.url.indexOf("?")).endsWith(".mp4"))
        assertEquals("0", video.is_store)
        assertTrue(video.song.name.isNotEmpty())
    }

    @Test
    fun favouriteAndUnfavourite() {
        val play = VideoPlayViewModel()
        val video = server.next(play.videoTypeListLiveData) { play.getVideoTypeList(true, "315874", "12", 0) }!!.data!![0]
        assertTrue(server.next(play.storeVideoLiveData) { play.requestStoreVideo(Gson().toJson(video)) } != null)

        val mine = MyCollectViewModel()
        val list = server.next(mine.collectList) { mine.requestCollectList() }!!
        assertEquals(listOf(video.id), list.map { it.vedioId })
        assertEquals((video.store_num.toInt() + 1).toString(), list[0].vedioData.storeNum)
        val again = server.next(play.videoTypeListLiveData) { play.getVideoTypeList(true, "315874", "12", 0) }!!
        assertEquals("1", again.data!![0].is_store)

        assertTrue(server.next(mine.cancelCollectResult) { mine.deleteCollect(video.id) } != null)
        assertEquals(emptyList<Any>(), server.next(mine.collectList) { mine.requestCollectList() })
    }

    @Test
    fun emptyCategoryIsOneEmptyPage() {
        val vm = VideoTypeListViewModel()
        val pages = server.emitted(vm.videoTypeListLiveData, settleMs = 300) { vm.getVideoTypeList(true, "315876", "20") }
        assertEquals(1, pages.size)
        assertTrue(pages[0]!!.isSuccess && pages[0]!!.isEmpty)
    }

    @Test
    fun serverErrorLeavesTheDataAsItWas() {
        val vm = VideoPlayViewModel()
        // a bad page is refused (reply code 1), a stopped server refuses the connection
        assertEquals(0, server.emitted(vm.videoTypeListLiveData, timeoutMs = 1500) { vm.getVideoTypeList(false, "314701", "12", -1) }.size)
        server.server.stop()
        val types = VideoTypeViewModel()
        assertEquals(0, server.emitted(types.videoTypeLiveData, timeoutMs = 1500) { types.requestVideoType("0", "12") }.size)
    }
}
