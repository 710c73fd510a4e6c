package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppContext
import unnamed.CallShowRepository
import unnamed.PageResult
import unnamed.ResultCallback
import unnamed.ToastUtils

class VideoPlayViewModel: BaseViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    val emptyLiveData = MutableLiveData<Boolean>()

    val storeVideoLiveData = MutableLiveData<StoreVideoBean>()

    val cancelStoreVideoLiveData = MutableLiveData<StoreVideoBean>()

    val videoTypeListLiveData =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * Page number sent with the next list request. It starts at 0 and advances only after a reply
     * with non-null data.
     */
    private var pageIndex = 0

    private var emptyResult = false

    fun requestStoreVideo(vedio_data: String) {
        CallShowRepository
            .get(this)
            .storeVideo(vedio_data, ResultCallback {
                // A null result is dropped, so observers get no update for this call.
                it ?: return@ResultCallback
                storeVideoLiveData.value = it
            })
    }

    fun requestQuXiaoStoreVideo(vedio_id: String) {
        CallShowRepository
            .get(this)
            .cancelStoreVideo(vedio_id, ResultCallback {
                it ?: return@ResultCallback
                cancelStoreVideoLiveData.value = it
            })
    }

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
                        // At the end-of-list marker, a refresh resets to page 0 and sends the same
                        // request again. Otherwise only a toast is shown.
                        if (isRefresh) {
                            pageIndex = 0
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.showShort(AppContext.getString(R.string.no_mo_data))
                        }
                    } else if (it.data.data != null) {
                        val data = it.data.data
                        // True only when the first page (index 0) is empty. An empty later page
                        // leaves it false.
                        emptyResult = data.isEmpty() && pageIndex == 0
                        // Built before the increment, so it reports the page just fetched. The
                        // first reply reports 0 and moves the index to 1.
                        val pageResult = PageResult(true, isRefresh, emptyResult, pageIndex, data)
                        pageIndex++
                        videoTypeListLiveData.value = pageResult
                    }
                })
    }

}
