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

/** The feed's first-run guides: the next guide to show. */
class GuideStepEvent(val step: Int)

/** A first-run guide is on screen (true) or gone (false); the player page ignores Back meanwhile. */
class GuideVisibilityEvent(val isEnabled: Boolean)
