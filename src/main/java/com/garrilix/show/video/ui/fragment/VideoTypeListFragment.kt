/*
 * Lists the videos of one category in a two-column staggered grid with refresh and load-more, and
 * opens the player when an item is tapped. The category id comes from the VIDEO_TYPE preference,
 * which VideoTypeFragment writes when one of its tabs is chosen. Requests go through the view
 * model. Results come back through the observer, which also records the page index reached.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeListBinding
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.garrilix.show.video.ui.adapter.VideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import unnamed.PreferenceUtil

class VideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, FragmentVideoTypeListBinding>() {

    private var page = 0

    private val videoListAdapter by lazy {
        VideoTypeListAdapter()
    }

    /**
     * Only a starting value: initView replaces it with the stored VIDEO_TYPE before the first
     * refresh is started.
     */
    private var toTypeId = "315873"

    override fun createObserver() {
        mViewModel.videoTypeListLiveData.observe(viewLifecycleOwner) {
            // Kept so a tap can pass the player the page reached along with the loaded items.
            page = it.getPageIndex()
            it.loadListData(videoListAdapter, mDatabind.refreshLayout)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        toTypeId = PreferenceUtil.getString("VIDEO_TYPE")
        initVideoList()


        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener {
            loadVideos(true)
        }
        mDatabind.refreshLayout.setOnLoadMoreListener {
            loadVideos(false)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_type_list
    }

    private fun loadVideos(isLoadMore: Boolean) {
        if (isLoadMore) {
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }

        mViewModel.getVideoTypeList(isLoadMore, toTypeId, "20")
    }

    /**
     * 视频列表
     */
    private fun initVideoList() {
        mDatabind.rvVideoType.init(
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL),
            videoListAdapter,
            false
        )
        // The player receives the tapped position, a copy of every item loaded so far and the last
        // page index.
        videoListAdapter.setOnItemClickListener { _, _, position ->
            VideoPlayActivity.start(activity, position, ArrayList(videoListAdapter.data), page)
        }
    }
}
