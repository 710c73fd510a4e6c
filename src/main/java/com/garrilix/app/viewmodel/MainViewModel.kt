package com.garrilix.app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

/** 主页：版本检查结果与"赚钱"页签开关 */
class MainViewModel : BaseViewModel() {
    private val updateInfo = MutableLiveData<UpdateInfoBean?>()

    val showMoneyTab = MutableLiveData<Boolean>()

    /** The server's newer version, or null when there is none. */
    fun sharedData(): LiveData<UpdateInfoBean?> = updateInfo

    fun requestVersion(version: String) {
        ApiClient.from(this).checkVersion(version, ResultObserver { bean: UpdateInfoBean? ->
            updateInfo.value = bean
        })
    }
}
