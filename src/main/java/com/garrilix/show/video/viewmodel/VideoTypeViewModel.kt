package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ResultCallback

class VideoTypeViewModel : BaseViewModel() {

    val videoTypeLiveData = MutableLiveData<VideoTypeBean.Result>()

    val emptyLiveData = MutableLiveData<Boolean>()

    fun requestVideoType(px: String, ps: String) {
        CallShowRepository
            .get(this)
            .getVideoType(px, ps, ResultCallback {
                // A null result is ignored. videoTypeLiveData keeps its previous value, and
                // emptyLiveData is never set here.
                it ?: return@ResultCallback
                videoTypeLiveData.value = it
            })
    }

}
