package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

/** 我的收藏 */
class MyCollectViewModel : BaseViewModel() {
    val collectList = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()
    val cancelCollectResult = MutableLiveData<StoreVideoBean>()

    fun requestCollectList() {
        ApiClient.from(this).getCollectList(ResultObserver { result ->
            result ?: return@ResultObserver
            collectList.value = result.st
        })
    }

    fun deleteCollect(vedioId: String) {
        ApiClient.from(this).cancelStoreVideo(vedioId, ResultObserver { result ->
            result ?: return@ResultObserver
            cancelCollectResult.value = result
        })
    }
}
