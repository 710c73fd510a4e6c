/*
 * Loads video type categories through ApiClient with the given px and ps arguments, and posts each
 * non-null result to videoTypeLiveData for the screen to observe.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

class VideoTypeViewModel : BaseViewModel() {

    val videoTypeLiveData = MutableLiveData<VideoTypeBean.Result>()

    val emptyLiveData = MutableLiveData<Boolean>()

    fun requestVideoType(px: String, ps: String) {
        ApiClient
            .from(this)
            .getVideoType(px, ps, ResultObserver {
                // A null reply leaves the last posted value in place.
                it ?: return@ResultObserver
                videoTypeLiveData.value = it
            })
    }

}
