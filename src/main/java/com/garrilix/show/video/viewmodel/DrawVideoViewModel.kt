package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DrawVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

/** 赚钱页：金币、提现提示、计时奖励与红包 */
class DrawVideoViewModel : BaseViewModel() {
    val goldText = MutableLiveData<String>()
    val showWithdrawTips = MutableLiveData<Boolean>()
    val withdrawTips = MutableLiveData<String>()
    val rewardGoldText = MutableLiveData<String>()
    /** Shown by the page's binding; not set in this class. */
    val tips = MutableLiveData<String>()

    /** The request that failed, by name. */
    val failedType = MutableLiveData<FailedCall>()
    val pageData = MutableLiveData<DrawVideoBean>()
    /** Gold of the timer's reward video. */
    val circleRedData = MutableLiveData<DrawVideoBean>()
    /** Gold of the red packet. */
    val redGoldData = MutableLiveData<DrawVideoBean>()

    class FailedCall(val callType: String)

    fun requestPageData(tapNum: String) {
        ApiClient.from(this).getDrawPage(tapNum, ResultObserver { post(it, pageData, "requestPageData") })
    }

    fun receiveRedGold() {
        ApiClient.from(this).addGold("coin/red", "", ResultObserver { post(it, redGoldData, "requestHomeXiaoERed") })
    }

    fun requestRewardGold(rewardData: Any?) {
        ApiClient.from(this).addGold("coin/reward", rewardData?.toString() ?: "", ResultObserver {
            post(it, circleRedData, "requestHomeCircleRed")
        })
    }

    /** A swipe to a new video earns a little gold; the page shows it at its next refresh. */
    fun onPageSlide() {
        ApiClient.from(this).addGold("coin/slide", "", ResultObserver {
            if (it == null) failedType.value = FailedCall("requestCircleYuanBao")
        })
    }

    private fun post(bean: DrawVideoBean?, target: MutableLiveData<DrawVideoBean>, call: String) {
        if (bean == null) failedType.value = FailedCall(call) else target.value = bean
    }
}
