package com.garrilix.ad.msdk.presenter

import android.app.Activity
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.event.DpRewardEvent
import com.garrilix.common.event.PermissionEvent
import com.garrilix.common.event.VideoSetEvent
import org.greenrobot.eventbus.EventBus
import unnamed.AdIds
import unnamed.LogUtils
import unnamed.MsdkAdRequest
import unnamed.RewardAdCallback
import unnamed.RewardVideoLoader

/**
 * The reward video. The pages reach it under several names; the one that set its parameters
 * decides the event that carries the reward once the video closes (nothing is posted without a
 * reward): setRewardParams -> DpRewardEvent, setParams -> PermissionEvent, initData / setEventInfo
 * -> ContinueEvent, RewardAdPresenter -> VideoSetEvent. The callback hears every result.
 */
class MsdkAdPresenter internal constructor(private val activity: Activity) : RewardVideoLoader, MsdkAdRequest {
    private var kind = KIND_CONTINUE
    private var type = 0
    private var callback: RewardAdCallback? = null

    internal fun setKind(kind: Int, type: Int) {
        this.kind = kind
        this.type = type
    }

    override fun setRewardParams(rewardType: Int, extra: String?, extra2: String?) = setKind(KIND_DP, rewardType)
    override fun setParams(settingType: Int, extra: String?, extra2: String?) = setKind(KIND_PERMISSION, settingType)
    fun initData(taskType: Int, extra: String?, extra2: String?) = setKind(KIND_CONTINUE, taskType)
    fun setEventInfo(taskType: Int, extra: String?, extra2: String?) = setKind(KIND_CONTINUE, taskType)

    override fun setCallback(callback: RewardAdCallback?) {
        this.callback = callback
    }

    fun setAdLoadListener(callback: RewardAdCallback?) = setCallback(callback)
    fun setAdListener(callback: RewardAdCallback?) = setCallback(callback)

    override fun loadAd(code: Int, activity: Activity) = showReward(code, activity)
    override fun show(code: Int, activity: Activity) = showReward(code, activity)
    fun showRewardVideo(code: Int, activity: Activity) = showReward(code, activity)
    fun loadRewardVideo(code: Int, activity: Activity) = showReward(code, activity)

    /** Loads a reward video and shows it; [code] goes back in the event. */
    fun showReward(code: Int, activity: Activity) {
        val ad = GMRewardAd(activity, AdIds.getRewardId())
        var reward: GMRewardAd.RewardItem? = null
        ad.setRewardAdListener(object : GMRewardAd.Listener {
            override fun onRewardedAdShow() = LogUtils.d(TAG, "reward video shown, code $code")
            override fun onRewardVerify(item: GMRewardAd.RewardItem) {
                reward = item
            }

            override fun onRewardedAdClosed() {
                val rewarded = reward?.rewardVerify == true
                if (rewarded) EventBus.getDefault().post(event(code, reward!!))
                callback?.onRewardResult(rewarded)
            }
        })
        ad.loadAd(object : GMMediationAdSdk.LoadCallback {
            override fun onLoaded() = ad.showRewardAd(activity)
            override fun onFail(error: AdError) {
                LogUtils.d(TAG, "reward video load failed $error")
                callback?.onRewardResult(false)
            }
        })
    }

    private fun event(code: Int, item: GMRewardAd.RewardItem): Any = when (kind) {
        KIND_DP -> DpRewardEvent(code, type, item.rewardName)
        KIND_PERMISSION -> PermissionEvent(code, type)
        KIND_VIDEO_SET -> VideoSetEvent(type)
        else -> ContinueEvent(type)
    }

    companion object {
        private const val TAG = "MsdkAdPresenter"
        internal const val KIND_DP = 1
        internal const val KIND_PERMISSION = 2
        internal const val KIND_CONTINUE = 3
        internal const val KIND_VIDEO_SET = 4

        @JvmStatic
        fun getInstance(activity: Activity) = MsdkAdPresenter(activity)

        @JvmStatic
        fun create(activity: Activity): MsdkAdRequest = MsdkAdPresenter(activity)

        @JvmStatic
        fun getRewardPresenter(activity: Activity): RewardVideoLoader = MsdkAdPresenter(activity)

        /** The full-screen ad shown on entering the main screen. */
        @JvmStatic
        fun show(activity: Activity) = InterFullSinglePresenter.get(activity).show(0, activity)
    }
}
