package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver
import unnamed.ToastUtils

/** 绑定手机号：发送验证码，提交绑定；bindResult 只在绑定成功时发出 */
class SMSVerificationViewModel : BaseViewModel() {
    val bindResult = MutableLiveData<Boolean>()

    fun sendCode(phone: String) {
        ApiClient.from(this).sendSmsCode(phone, ResultObserver {
            if (it == null) ToastUtils.showShort("验证码发送失败")
        })
    }

    fun bindPhone(phone: String, code: String) {
        ApiClient.from(this).bindPhone(phone, code, ResultObserver {
            if (it != null) bindResult.value = true else ToastUtils.showShort("验证码错误")
        })
    }
}
