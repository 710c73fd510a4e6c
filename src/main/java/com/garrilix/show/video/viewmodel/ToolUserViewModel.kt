/*
 * Loads the tool-page user data and checks for app updates. requestToolUser stores the guest
 * label, saves an IS_VIVO flag and the links of six known about entries into AppConfig, and
 * publishes only the remaining entries as aboutList. checkNewVersion passes its reply straight
 * into updateInfo. The version, title, account, phone and red-dot LiveData are only declared here.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.model.callshow.CallShowToolUserBean
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.ResultObserver
import unnamed.SplashReloader
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolUserViewModel : BaseViewModel() {
    var updateInfo = MutableLiveData<UpdateInfoBean>()
    var aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()
    /** 游客: xxx */
    val guestName = MutableLiveData<String>()
    val versionText = MutableLiveData<String>()
    val settingsTitle = MutableLiveData<String>()
    val accountText = MutableLiveData<String>()
    val phoneText = MutableLiveData<String>()
    val hasNewVersion = MutableLiveData<Boolean>()
    val showRedDot = MutableLiveData<Boolean>()
    /**
     * 请求工具箱用户信息接口，填充游客名与 about 列表
     */
    fun requestToolUser() {
        ApiClient.from(this).getToolUser(ResultObserver { result: CallShowToolUserBean.Result? ->
            result?.let { data ->
                guestName.value = "游客: " + SplashReloader.getUser().guestId
                val aboutListTmp = java.util.ArrayList<CallShowToolUserBean.Result.About>()
                // Saved for every non-null reply, before the entries are filtered.
                AppConfig.putBoolean("IS_VIVO", data.isVivo)
                for (about in data.aboutList) {
                    // 已保存链接的条目不进入列表
                    when (about.text) {
                        "第三方SDK列表" -> {
                            AppConfig
                                .putString("第三方SDK列表", about.url)
                            continue
                        }
                        "应用权限说明" -> {
                            AppConfig
                                .putString("应用权限说明", about.url)
                            continue
                        }
                        "常见问题" -> {
                            AppConfig.putString(
                                "常见问题",
                                about.url
                            )
                            continue
                        }
                        "注销账户" -> {
                            AppConfig.putString(
                                "注销",
                                about.url
                            )
                            continue
                        }
                        "用户协议" -> {
                            AppConfig.putString(
                                "用户协议",
                                about.url
                            )
                            continue
                        }
                        "隐私政策" -> {
                            AppConfig.putString(
                                "隐私政策",
                                about.url
                            )
                            continue
                        }
                    }
                    aboutListTmp.add(about)
                }
                // A fresh list is assigned on every reply, so entries from an earlier reply do not
                // remain.
                aboutList.value = aboutListTmp
            }
        })
    }


    /**
     * 检查新版本，结果写入 [updateInfo]
     */
    fun checkNewVersion(version: String) {
        // A null bean is not filtered out here, so observers must handle updateInfo becoming null.
        ApiClient.from(this).checkVersion(version, ResultObserver { bean: UpdateInfoBean? ->
            updateInfo.value = bean
        })
    }
}
