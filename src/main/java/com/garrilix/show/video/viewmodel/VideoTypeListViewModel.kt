package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppContext
import unnamed.CallShowRepository
import unnamed.PageResult
import unnamed.ResultCallback
import unnamed.ToastUtils

class VideoTypeListViewModel : BaseViewModel() {

    /**
     * Next page number to request. It stays at 0 until a reply with data arrives, then goes up by
     * one per page.
     */
    private var pageIndex = 0

    private var emptyResult = false

    val videoTypeListLiveData =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String) {
        CallShowRepository.get(this)
            .getVideoTypeList(
                id,
                pageIndex.toString(),
                ps,
                ResultCallback {
                    it ?: return@ResultCallback
                    // "2000" means there is no more data for this list
                    if (it.data.retcode == "2000") {
                        videoTypeListLiveData.value =
                            PageResult(false, isRefresh, emptyResult, pageIndex, it.data.data)
                        // After the end-of-list marker, a refresh restarts from page 0 with the
                        // same id and ps.
                        if (isRefresh) {
                            pageIndex = 0
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.showShort(AppContext.getString(R.string.no_mo_data))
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
