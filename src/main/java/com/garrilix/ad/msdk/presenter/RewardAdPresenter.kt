package com.garrilix.ad.msdk.presenter

import android.app.Activity

/** The second reward video of a wallpaper / ringtone setting: its reward goes out as a VideoSetEvent. */
class RewardAdPresenter private constructor() {

    fun show(activity: Activity, settingType: Int) =
        MsdkAdPresenter(activity).apply { setKind(MsdkAdPresenter.KIND_VIDEO_SET, settingType) }.showReward(0, activity)

    companion object {
        private val INSTANCE = RewardAdPresenter()

        @JvmStatic
        fun getInstance(activity: Activity) = INSTANCE
    }
}
