package com.garrilix.common.app

import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/**
 * App-wide events shared between screens, reached as appViewModel, appState() and appCommon().
 * sharedEvents is true while a page shows its dimming overlay (the video category overlay, the
 * ringtone filter); the tool main screen then dims its bottom bar.
 */
class AppViewModel {
    val sharedEvents = EventLiveData<Boolean>()

    /** The video category overlay is shown. */
    val videoTypeShowEvent get() = sharedEvents

    /** The ringtone filter is on. */
    val filterState get() = sharedEvents

    /** Asks the ringtone page to reset its filter. */
    val filterEvent = EventLiveData<Boolean>()

    /** A video list was scrolled. */
    val videoListScrollEvent = EventLiveData<Boolean>()

    /** A list scrolled far enough to offer "back to top". */
    val showTopButton = EventLiveData<Boolean>()

    /** The user bound a phone number. */
    val phoneBound = EventLiveData<Boolean>()
}

val appViewModel: AppViewModel by lazy { AppViewModel() }

fun appState() = appViewModel

fun appCommon() = appViewModel
