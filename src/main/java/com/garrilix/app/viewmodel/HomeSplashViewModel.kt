package com.garrilix.app.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.SplashReloader

/** 启动页：登记游客身份（收藏、金币按它记在服务端） */
class HomeSplashViewModel : BaseViewModel() {
    fun loadData() {
        SplashReloader.getInstance().reload()
    }
}
