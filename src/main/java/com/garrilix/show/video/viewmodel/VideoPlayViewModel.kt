/*
 * Holds the state of the video play screen. It sends store and cancel-store requests and loads
 * pages of a video type list through ApiClient. Each non-null reply is posted to its own LiveData
 * for the screen to observe. The list path keeps the requested page and an empty-first-page flag
 * between calls, and wraps every page in a PageResult.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.garrilix.common.app.AppCommon
import unnamed.ApiClient
import unnamed.PageResult
import unnamed.ResultObserver
import unnamed.ToastUtils

class VideoPlayViewModel: BaseViewModel() {

    val loadingLiveData = MutableLiveData<Boolean>()

    val emptyLiveData = MutableLiveData<Boolean>()

    val storeVideoLiveData = MutableLiveData<StoreVideoBean>()

    val cancelStoreVideoLiveData = MutableLiveData<StoreVideoBean>()

    val videoTypeListLiveData =
        MutableLiveData<PageResult<VideoTypeListBean.Result.Data.Video>>()

    /**
     * Page number of the current list request, as the screen gives it.
     */
    private var pageIndex = 0

    /**
     * Stays set across calls, so a later end-of-list reply reports whatever the last data-bearing
     * page left here.
     */
    private var emptyResult = false

    fun requestStoreVideo(vedio_data: String) {
        ApiClient
            .from(this)
            .storeVideo(vedio_data, ResultObserver {
                // A null reply is dropped, so observers see only non-null beans; the same holds
                // for every request in this class.
                it ?: return@ResultObserver
                storeVideoLiveData.value = it
            })
    }

    fun requestCancelStoreVideo(vedio_id: String) {
        ApiClient
            .from(this)
            .cancelStoreVideo(vedio_id, ResultObserver {
                it ?: return@ResultObserver
                cancelStoreVideoLiveData.value = it
            })
    }

    fun getVideoTypeList(isRefresh: Boolean, id: String, ps: String, page: Int) {
        pageIndex = page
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
                        // At the end-of-list marker a load-more shows a toast.
                        if (!isRefresh) {
                            ToastUtils.showShort(AppCommon.instance.getString(R.string.no_mo_data))
                        }
                    } else if (it.data.data != null) {
                        val data = it.data.data
                        emptyResult = data.isEmpty() && pageIndex == 0
                        val pageResult = PageResult(true, isRefresh, emptyResult, pageIndex, data)
                        // The posted result carries the requested page: page 2, for example, is
                        // posted as 2 while the count moves on to 3. The next call overwrites the
                        // count with its own page argument.
                        pageIndex++
                        videoTypeListLiveData.value = pageResult
                    }
                })
    }

}
