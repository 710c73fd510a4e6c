package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/** 注销账号页：按钮区的可见与可点状态 */
class LogOutViewModel : BaseViewModel() {
    val visibilityLiveData = MutableLiveData<Boolean>()
    val enabledLiveData = MutableLiveData<Boolean>()
}
