/*
 * Shows a two-column staggered grid of videos for one category, paged with pull-to-refresh and
 * load-more. The category id comes from the VIDEO_TYPE setting. Both gestures go through loadData
 * to the view model, whose result fills the adapter and records the page index. Clicking a video
 * opens ToolVideoPlayActivity with the loaded list, the position and that page index.
 */
package com.garrilix.show.video.tool.fragment

import android.os.Build
import android.os.Bundle
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.ext.loadListData
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentVideoTypeListBinding
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity
import com.garrilix.show.video.tool.adapter.ToolVideoTypeListAdapter
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel
import unnamed.AppConfig

class ToolVideoTypeListFragment : BaseDbFragment<VideoTypeListViewModel, ToolFragmentVideoTypeListBinding>() {


    override fun layoutId(): Int = R.layout.tool_fragment_video_type_list


    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        // Replaces the default id with the value last stored by the parent's tab change.
        categoryId = AppConfig.getString("VIDEO_TYPE")
        setupRecycler()
        mDatabind.refreshLayout.autoRefresh()
        mDatabind.refreshLayout.setOnRefreshListener { loadData(true) }
        mDatabind.refreshLayout.setOnLoadMoreListener { loadData(false) }
    }


    /**
     * @param refresh true为下拉刷新，false为加载更多
     */
    private fun loadData(refresh: Boolean) {
        if (refresh) {
            // 8000 is passed as a delay, so the refresh or load-more indicator finishes then even
            // if no result arrives.
            mDatabind.refreshLayout.finishRefresh(8000)
        } else {
            mDatabind.refreshLayout.finishLoadMore(8000)
        }
        //获取视频列表数据
        mViewModel.getVideoTypeList(refresh, categoryId, "20")
    }

    override fun createObserver() {
        //视频列表
        mViewModel.videoTypeListLiveData.observe(viewLifecycleOwner, {
            // Kept for the item click, which hands it to the player.
            currentPage = it.pageIndex
            loadListData(it, videoListAdapter, mDatabind.refreshLayout)

        })
    }

    private var currentPage: Int = 0


    private var categoryId = "315873"
    private val videoListAdapter: ToolVideoTypeListAdapter by lazy { ToolVideoTypeListAdapter() }

    private fun setupRecycler() {
        val layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mDatabind.recyclerView.init(
            layoutManager,
            videoListAdapter,
            false
        )
        // A View's setOnScrollChangeListener exists only from API 23, so older devices never post
        // scroll events here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mDatabind.recyclerView.setOnScrollChangeListener { _, _, _, _, scrollY ->
                if (scrollY >= 5 || scrollY <= -5) {
                    // Offsets within 4 of zero are ignored; larger ones tell ToolVideoTypeFragment
                    // to hide its category panel.
                    appViewModel.videoListScrollEvent.value = true
                }
            }
        }

        videoListAdapter.setOnItemClickListener { _, _, position ->
            // 跳转视频播放页
            ToolVideoPlayActivity.start(activity, position, videoListAdapter.data.toList(), currentPage)
        }

    }
}
