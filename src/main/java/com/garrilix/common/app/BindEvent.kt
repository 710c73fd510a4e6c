package com.garrilix.common.app

import com.garrilix.common.model.callshow.ALiAccessTokenModel
import com.garrilix.common.model.callshow.YiDunAuthModel
import me.hgj.jetpackmvvm.callback.livedata.event.EventLiveData

/** Results of the account-binding sign-ins (WeChat, Alipay, one-click phone login) and of withdrawing. */
class BindEvent {
    val mWechatCode = EventLiveData<String>()
    val mAliAccessToken = EventLiveData<ALiAccessTokenModel>()
    val mYiDunToken = EventLiveData<YiDunAuthModel>()
    val mShowDepositSuccess = EventLiveData<Boolean>()
    val mFinishWithDrawDeposit = EventLiveData<Boolean>()
    val mLoginAuth = EventLiveData<Boolean>()
    val mIsBindWechat = EventLiveData<Boolean>()
    val mIsBindAlipay = EventLiveData<Boolean>()
}

val bindEvent: BindEvent by lazy { BindEvent() }

/** The same events as Java reaches them. */
object AppKT {
    val aLiAccessToken get() = bindEvent.mAliAccessToken
}
