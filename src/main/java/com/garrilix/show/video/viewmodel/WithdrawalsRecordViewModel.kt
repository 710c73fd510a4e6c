package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.google.gson.reflect.TypeToken
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

/** 提现记录 */
class WithdrawalsRecordViewModel : BaseViewModel() {
    val recordList = MutableLiveData<List<DepositSuccessModel.Result>>()

    fun requestRecords() {
        ApiClient.from(this).getWithdrawRecords(ResultObserver { json ->
            json ?: return@ResultObserver
            recordList.value = ApiClient.fromJson<List<DepositSuccessModel.Result>>(
                json.get("records"), object : TypeToken<List<DepositSuccessModel.Result>>() {}.type
            )
        })
    }
}
