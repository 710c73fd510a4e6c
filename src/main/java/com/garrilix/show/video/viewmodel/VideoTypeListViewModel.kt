package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.app.AppCommon
import unnamed.ApiClient
import unnamed.PageResult
import unnamed.ResultObserver
import unnamed.ToastUtils

class VideoTypeListViewModel : BaseViewModel() {

    /**
     * Next page number to request. A refresh sets it back to 0; it goes up by one per page that
     * arrives.
     */
    private var pageIndex = 0

    private var emptyResult = false

    val videoTypeListLiveData =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Video>>()

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) pageIndex = 0
        ApiClient.from(this)
            .getVideoTypeList(
                id,
                pageIndex.toString(),
                ps,
                ResultObserver {
                    it ?: return@ResultObserver
                    // "2000" means there is no more data for this list
                    if (it.data.retcode == "2000") {
                        videoTypeListLiveData.value =
                            PageResult(false, isRefresh, emptyResult, pageIndex, it.data.data)
                        // After the end-of-list marker a load-more shows a toast.
                        if (!isRefresh) {
                            ToastUtils.showShort(AppCommon.instance.getString(R.string.no_mo_data))
                        }
                    } else if (it.data.data != null) {
                        val data = it.data.data
                        // Only an empty first page counts as an empty result.
                        emptyResult = data.isEmpty() && pageIndex == 0
                        // Created before incrementing, so it carries the page just fetched.
                        val pageResult = PageResult(true, isRefresh, emptyResult, pageIndex, data)
                        pageIndex++
                        videoTypeListLiveData.value = pageResult
                    }
                })
    }

}
