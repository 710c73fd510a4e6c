package com.garrilix.common.event

/** A reward video of the feed ended with its reward: [type] is the code the loader was given. */
class DpRewardEvent(val type: Int, val rewardType: Int, val rewardData: String?)

/** A reward video asked for before a setting ([settingType]) ended with its reward. */
class PermissionEvent(val type: Int, val settingType: Int)

/** A reward video of a task ([type]) ended with its reward: the task goes on. */
class ContinueEvent(val type: Int)

/** The second reward video of a wallpaper / ringtone setting ended with its reward. */
class VideoSetEvent(val settingType: Int) {
    companion object {
        const val WALLPAPER = 1
        const val RING = 2
    }
}

/** Where an SSP (interstitial) ad is shown. */
object AdSceneType {
    const val CONTINUE_WATCH = 1
}

object SspAdPosition {
    const val SOUND_TYPE_LIST = 2
}
