package com.garrilix.common.event

/** The sound screens' reward task: the tips dialog shows its ringtone content for it. */
object RewardTaskType {
    const val TYPE_SET_SOUND = SettingType.RING
}

object jlAdEventTracking {
    const val SET_SOUND_TYPE_LIST = SettingType.RING
}

/** The reward videos of the earn tab. */
object RewardEventType {
    const val DRAW_VIDEO = 1
}

