/*
 * Requests sound categories with the given px and ps values and publishes the whole result in
 * soundType. A null result is dropped, and loading is never set here.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

class SoundTypeViewModel : BaseViewModel() {
    var soundType = MutableLiveData<SoundTypeBean.Result>()
    val loading=MutableLiveData<Boolean>()
    fun requestSoundType(px: String, ps: String) {
        ApiClient.from(this).getSoundType(px, ps,  ResultObserver { result: SoundTypeBean.Result? ->
            result?.let {
                soundType.value = it
            }
        })
    }
}
