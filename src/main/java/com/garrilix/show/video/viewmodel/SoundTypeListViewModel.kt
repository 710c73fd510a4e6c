package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.PageResult
import unnamed.ResultObserver
import com.garrilix.common.app.AppCommon
import unnamed.ToastUtils

class SoundTypeListViewModel : BaseViewModel() {
    /**
     * Sent as the page number. A refresh sets it back to 0; it only advances on a non-null reply
     * whose retcode is not "2000".
     */
    private var page = 0
    private var hasMore = false
    var listLiveData = MutableLiveData<PageResult<SoundTypeListBean.Result.Data.Sound>>()

    fun getSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) page = 0
        ApiClient.from(this).getSoundList(id, page.toString(), ps, ResultObserver { result: SoundTypeListBean.Result? ->
            result?.let {
                // On retcode "2000" the list is posted. A load-more call shows the no-more-data
                // toast.
                if (it.data.retcode == "2000") {
                    val pageResult = PageResult(false, isRefresh, hasMore, page, it.data.data)
                    listLiveData.value = pageResult

                    if (!isRefresh)
                        ToastUtils.showShort(AppCommon.instance.getString(R.string.no_mo_data))
                } else {
                    it.data.data?.let { datas ->
                        hasMore = datas.isNullOrEmpty() && page == 0
                        val pageResult = PageResult(true, isRefresh, hasMore, page, datas)
                        // Incremented after pageResult has taken the old value. The first call
                        // sends "0" and posts page 0, and the next call sends "1".
                        page++
                        listLiveData.value = pageResult
                    }
                }
            }
        })
    }
}
