/*
 * Loads user info and splits its about entries between AppConfig and the screen. One pass saves
 * the urls of four known entries; a second pass builds aboutList from the entries other than the
 * three legal and account ones, so 常见问题 is both saved and listed. The remaining text and flag
 * LiveData are only declared here.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowToolUserBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.AppConfig
import unnamed.ResultObserver
import unnamed.SplashReloader

class UserViewModel : BaseViewModel() {
    var aboutList = MutableLiveData<List<CallShowToolUserBean.Result.About>>()

    /** 游客: xxx */
    val guestName = MutableLiveData<String>()

    val versionText = MutableLiveData<String>()

    val settingsTitle = MutableLiveData<String>()

    val accountText = MutableLiveData<String>()

    val phoneText = MutableLiveData<String>()

    val loggedIn = MutableLiveData<Boolean>()

    val showRedDot = MutableLiveData<Boolean>()

    /**
     * 请求用户信息接口，并写入 [aboutList]、[guestName] 等 LiveData
     */
    fun loadUserInfo() {
        ApiClient.from(this).getUserInfo(ResultObserver { result: CallShowToolUserBean.Result? ->
            result?.let { data ->
                guestName.value = "游客: " + SplashReloader.getUser().guestId
                val aboutListTmp = ArrayList<CallShowToolUserBean.Result.About>()
                for (about in data.aboutList) {
                    // This loop only saves urls and has no continue; 注销账户 goes under the key 注销,
                    // and unmatched texts are ignored.
                    when (about.text) {
                        "常见问题" -> AppConfig
                            .putString("常见问题", about.url)

                        "注销账户" -> AppConfig
                            .putString("注销", about.url)

                        "用户协议" -> AppConfig
                            .putString("用户协议", about.url)

                        "隐私政策" -> AppConfig
                            .putString("隐私政策", about.url)
                    }
                }
                // 列表中排除隐私政策、用户协议、注销账户
                for (about in data.aboutList) {
                    // For example, entries 常见问题, 隐私政策 and 注销账户 yield a list holding just 常见问题,
                    // whose url was also saved in the first pass.
                    if (about.text != "隐私政策"&&  about.text != "用户协议" &&  about.text != "注销账户"&&
                        about.text != "用户协议"
                    ) {
                        aboutListTmp.add(about)
                    }
                }
                aboutList.value = aboutListTmp
            }
        })
    }
}
