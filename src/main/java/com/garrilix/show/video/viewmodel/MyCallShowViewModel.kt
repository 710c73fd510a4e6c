package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 我的来电秀：当前来电秀与铃声的名称 */
class MyCallShowViewModel : BaseViewModel() {
    val callShowName = MutableLiveData<String>()
    val soundName = MutableLiveData<String>()
}
