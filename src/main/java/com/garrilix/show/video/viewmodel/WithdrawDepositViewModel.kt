package com.garrilix.show.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

/** 提现页：档位与绑定状态、提现说明、账号绑定、校验与提现申请 */
class WithdrawDepositViewModel : BaseViewModel() {
    private val coinListData = MutableLiveData<CallShowGoldCoinModel.Result>()
    private val verifyResultData = MutableLiveData<YiDunVerifyModel.Result>()
    private val tipsUrl = MutableLiveData<String>()
    private val serviceUrl = MutableLiveData<String>()
    private val bindObservable = MutableLiveData<String>()
    private val depositSuccess = MutableLiveData<DepositSuccessModel.Result?>()
    private val startAlipayAuthObservable = MutableLiveData<String>()
    val canWithdrawAmount = MutableLiveData<Boolean>()
    val canClickWithdraw = MutableLiveData<Boolean>()

    init {
        getIsBinding()
    }

    fun getCoinListData(): LiveData<CallShowGoldCoinModel.Result> = coinListData
    fun getVerifyResultData(): LiveData<YiDunVerifyModel.Result> = verifyResultData
    /** The rules page URL, shown in a web view. */
    fun getTipsUrl(): LiveData<String> = tipsUrl
    /** The online service address, opened from the rules dialog. */
    fun getServiceUrl(): LiveData<String> = serviceUrl
    fun getBindObservable(): LiveData<String> = bindObservable
    fun getDepositSuccess(): LiveData<DepositSuccessModel.Result?> = depositSuccess
    fun getStartAlipayAuthObservable(): LiveData<String> = startAlipayAuthObservable

    /** Loads the amounts, the balance, the bind state and the rules. */
    fun getIsBinding() {
        ApiClient.from(this).getWithdrawInfo(ResultObserver { json ->
            json ?: return@ResultObserver
            serviceUrl.value = json.get("serviceUrl").asString
            tipsUrl.value = json.get("tipsUrl").asString
            coinListData.value = ApiClient.fromJson(json, CallShowGoldCoinModel.Result::class.java)
        })
    }

    fun sendWechatAuthData(appId: String, secret: String, code: String, grantType: String) = bind("1", code)

    fun sendAlipayAuthData(userId: String, openId: String, authCode: String) = bind("2", authCode)

    private fun bind(type: String, token: String) {
        ApiClient.from(this).bindAccount(type, token, ResultObserver { json ->
            json ?: return@ResultObserver
            bindObservable.value = json.get("bind").asString
            getIsBinding()
        })
    }

    fun sendYiDtAuthData(validate: String, captchaId: String) = verify(validate, captchaId)

    fun sendYiDtVerifyData(token: String, accessToken: String) = verify(token, accessToken)

    private fun verify(token: String, extra: String) {
        ApiClient.from(this).verify(token, extra, ResultObserver { result ->
            verifyResultData.value = result ?: YiDunVerifyModel.Result(false)
        })
    }

    fun getStartAlipayAuth() {
        ApiClient.from(this).getAlipayOrder(ResultObserver { json ->
            json ?: return@ResultObserver
            startAlipayAuthObservable.value = json.get("orderInfo").asString
        })
    }

    /** Step 1 checks the request, step 2 makes it; a refused request posts null. */
    fun sendWithdrawData(num: String, id: String, type: String, step: Int) {
        ApiClient.from(this).sendWithdraw(num, id, type, step, ResultObserver { result ->
            depositSuccess.value = result
            if (result != null && step == 2) getIsBinding()
        })
    }
}
