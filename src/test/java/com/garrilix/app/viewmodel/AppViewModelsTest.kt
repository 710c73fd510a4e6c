package com.garrilix.app.viewmodel

import com.garrilix.server.ServerRule
import com.garrilix.show.video.viewmodel.DrawVideoViewModel
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig
import unnamed.ConfigCallback
import unnamed.GuideSwitchConfig
import unnamed.SplashReloader

@RunWith(RobolectricTestRunner::class)
class AppViewModelsTest {
    @get:Rule
    val server = ServerRule()

    private class Answers : ConfigCallback {
        val events = ArrayList<String>()
        override fun onEvent(result: String) {
            events.add(result)
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            events.add("error")
        }
    }

    @Test
    fun configLoadsSwitchesAndMainEntrance() {
        val answers = Answers()
        GuideSwitchConfig(answers).load()
        server.idleUntil { answers.events.isNotEmpty() }
        assertEquals(listOf("ok"), answers.events)
        assertEquals(3, GuideSwitchConfig.instance.ssp_cp_rate)
        assertTrue(GuideSwitchConfig.instance.isStoreKpSwitch)
        assertEquals(1, AppConfig.getInt("KEY_TO_MAIN_ACTIVITY", -1))

        server.server.stop()
        val failed = Answers()
        GuideSwitchConfig(failed).load()
        server.idleUntil { failed.events.isNotEmpty() }
        assertEquals(listOf("error"), failed.events)
    }

    @Test
    fun splashRegistersTheGuestAndMainChecksTheVersion() {
        HomeSplashViewModel().loadData()
        server.idleUntil { SplashReloader.getUser().guestId.isNotEmpty() }
        assertTrue(SplashReloader.getUser().guestId.startsWith("g"))

        val main = MainViewModel()
        assertEquals(2, server.next(main.sharedData()) { main.requestVersion("1") }!!.version)
        assertEquals(listOf(null), server.emitted(main.sharedData()) { main.requestVersion("2") })
    }

    @Test
    fun coinsRedPacketAndWithdraw() {
        val draw = DrawVideoViewModel()
        val page = server.next(draw.pageData) { draw.requestPageData("0") }!!
        assertEquals(0, page.gold)
        assertEquals(1, page.zq_tap_num)
        assertEquals(800, server.next(draw.redGoldData) { draw.receiveRedGold() }!!.gold)
        assertEquals(300, server.next(draw.circleRedData) { draw.requestRewardGold("reward") }!!.gold)
        val after = server.next(draw.pageData) { draw.requestPageData("0") }!!
        assertEquals(1100, after.gold)
        assertEquals(0, after.zq_tap_num)
        // the red packet is given once
        assertEquals("requestHomeXiaoERed", server.next(draw.failedType) { draw.receiveRedGold() }!!.callType)

        val withdraw = WithdrawDepositViewModel()
        val coins = server.next(withdraw.getCoinListData()) {}!!
        assertEquals("0.11", coins.glTixianYuan)
        assertEquals(listOf(0.3, 1.0, 5.0), coins.lList.map { it.money })
        // 0.3 yuan costs 3000 gold: refused
        assertEquals(listOf(null), server.emitted(withdraw.getDepositSuccess()) { withdraw.sendWithdrawData("1", "t1", "1", 2) })
        repeat(7) { server.next(draw.circleRedData) { draw.requestRewardGold("reward") } }
        assertEquals("审核中", server.next(withdraw.getDepositSuccess()) { withdraw.sendWithdrawData("1", "t1", "1", 2) }!!.status)
        val records = com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel()
        assertEquals(listOf(0.3), server.next(records.recordList) { records.requestRecords() }!!.map { it.money })
    }
}
