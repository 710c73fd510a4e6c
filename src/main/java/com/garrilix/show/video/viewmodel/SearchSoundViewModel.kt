/*
 * Backs a ringtone search screen: searchSound publishes the sound list returned for a word, and
 * loadHotWords fills the hot-word list. Each callback skips a null result, so a failed or empty
 * reply leaves the previous list in place.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiClient
import unnamed.ResultObserver

class SearchSoundViewModel : BaseViewModel() {
    val keyword = MutableLiveData<String>()
    val hotLoading = MutableLiveData<Boolean>()
    /**
     * Starts true, like emptyFlag and showHistory; nothing in this class changes these three flags
     * or hotLoading.
     */
    val searchLoading = MutableLiveData<Boolean>().apply { value = true }
    val emptyFlag = MutableLiveData<Boolean>().apply { value = true }
    /** History/hot words shown (search box empty) instead of the results. */
    val showHistory = MutableLiveData<Boolean>().apply { value = true }
    var hotWords = MutableLiveData<List<String>>()
    var searchResults = MutableLiveData<List<SoundTypeListBean.Result.Data.Sound>>()

    /** 搜索铃声 */
    fun searchSound(word: String) {
        ApiClient.from(this)
            .searchSoundList(word, ResultObserver { result: SoundTypeListBean.Result? ->
                result?.let { searchResults.value = it.data.data }
            })
    }

    /** 加载热门词汇 */
    fun loadHotWords() {
        ApiClient.from(this)
            .getHotSoundList(ResultObserver { result: SoundHotListBean.Result? -> result?.let { hotWords.value = it.data.data } })
    }
}
