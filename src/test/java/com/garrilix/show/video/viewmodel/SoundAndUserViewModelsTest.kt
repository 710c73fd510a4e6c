package com.garrilix.show.video.viewmodel

import com.garrilix.server.ServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class SoundAndUserViewModelsTest {
    @get:Rule
    val server = ServerRule()

    @Test
    fun ringtoneCategoriesListsAndSearch() {
        val types = SoundTypeViewModel()
        val cols = server.next(types.soundType) { types.requestSoundType("0", "12") }!!.data.data.cols
        assertEquals(listOf("热歌", "搞笑", "纯音乐", "影视"), cols.map { it.name })

        val list = SoundTypeListViewModel()
        val page = server.next(list.listLiveData) { list.getSoundTypeList(true, cols[0].targetid, "20") }!!
        assertEquals(20, page.data!!.size)
        assertTrue(page.data!![0].audiourl.contains("?"))
        assertEquals(2, server.next(list.listLiveData) { list.getSoundTypeList(false, cols[0].targetid, "20") }!!.data!!.size)
        assertFalse(server.next(list.listLiveData) { list.getSoundTypeList(false, cols[0].targetid, "20") }!!.isSuccess)
        assertEquals(0, server.next(list.listLiveData) { list.getSoundTypeList(true, cols[0].targetid, "20") }!!.pageIndex)

        val search = SearchSoundViewModel()
        val hot = server.next(search.hotWords) { search.loadHotWords() }!!
        assertTrue("星河" in hot)
        val hits = server.next(search.searchResults) { search.searchSound("星河") }!!
        assertTrue(hits.isNotEmpty() && hits.all { "星河" in it.title })
        assertEquals(0, server.next(search.searchResults) { search.searchSound("没有这首") }!!.size)
    }

    @Test
    fun userAndMineData() {
        val user = UserViewModel()
        val about = server.next(user.aboutList) { user.loadUserInfo() }!!
        assertEquals(listOf("常见问题", "关于我们"), about.map { it.text })
        assertTrue(AppConfig.getString("用户协议").contains("/page/agreement"))
        assertTrue(AppConfig.getString("注销").contains("/page/logout"))

        val tool = ToolUserViewModel()
        val rows = server.next(tool.aboutList) { tool.requestToolUser() }!!
        assertEquals(listOf("设置", "关于我们", "检测更新", "清除缓存"), rows.map { it.text })
        assertTrue(AppConfig.getString("第三方SDK列表").contains("/page/sdk"))
        assertFalse(AppConfig.getBoolean("IS_VIVO", true))
    }

    @Test
    fun versionCheck() {
        val vm = ToolUserViewModel()
        val update = server.next(vm.updateInfo) { vm.checkNewVersion("1") }!!
        assertEquals("1.1.0", update.versionname)
        assertTrue(update.link.contains("?"))
        // up to date: null is posted
        assertEquals(listOf(null), server.emitted(vm.updateInfo) { vm.checkNewVersion("2") })
    }
}
