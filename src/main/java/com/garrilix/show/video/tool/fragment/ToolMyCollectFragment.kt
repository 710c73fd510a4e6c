/*
 * Lists the user's collected videos in a three-column grid and lets each be played or removed.
 * Every onResume requests the collect list. The collectList observer puts the raw entries into the
 * adapter and rebuilds videoList, a parallel list of Video objects in the same order, which goes
 * to the player together with the tapped position. Tapping the delete icon asks the view model to
 * delete that entry. The cancelCollectResult observer then requests the list again and shows a
 * success toast, which refreshes both lists.
 */
package com.garrilix.show.video.tool.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupRecyclerView
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMyCollectBinding
import com.garrilix.show.video.tool.activity.ToolVideoPlayActivity
import com.garrilix.show.video.tool.adapter.ToolMyCollectAdapter
import com.garrilix.show.video.viewmodel.MyCollectViewModel
import unnamed.StatusBarUtil
import unnamed.ToastUtils

/**
 * 工具版我的收藏页面
 */
class ToolMyCollectFragment : BaseDbFragment<MyCollectViewModel, ToolFragmentMyCollectBinding>() {

    private val collectAdapter by lazy { ToolMyCollectAdapter() }
    /**
     * Kept in the same order as the adapter data, so a tapped position picks the matching video.
     */
    private val videoList: MutableList<VideoTypeListBean.Result.Data.Video> = ArrayList()

    override fun layoutId(): Int = R.layout.tool_fragment_my_collect

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        StatusBarUtil.setStatusBarTransparent(activity)
        setupRecycler()
        
        mDatabind.titleBarBinding.titleBar.setTitle("我的喜欢")
        mDatabind.titleBarBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View?) {
                activity?.finish()
            }
            override fun onTitleClick(v: View?) {}
            override fun onRightClick(v: View?) {}
        })
        
    }

    override fun createObserver() {
        mViewModel.collectList.observe(viewLifecycleOwner, Observer { list ->
            updateVideoList(list)
        })
        mViewModel.cancelCollectResult.observe(viewLifecycleOwner, Observer { result ->
            onCancelCollectSuccess(result)
        })
    }

    private fun setupRecycler() {
        val recyclerView = mDatabind.recyclerView
        recyclerView.setupRecyclerView(GridLayoutManager(context, 3), collectAdapter, false)
        collectAdapter.setOnItemClickListener { adapter, view, position ->
            onItemPlay(adapter, view, position)
        }
        collectAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }
    }

    private fun onItemPlay(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The player gets the whole videoList and uses the position as its starting index.
        ToolVideoPlayActivity.start(activity, position, videoList, -2)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only the delete icon acts; child clicks on other views in the item are ignored.
        if (view.id == R.id.ivToolMyCollectDel) {
            mViewModel.deleteCollect(collectAdapter.data[position].vedioId)
        }
    }

    private fun updateVideoList(list: List<CollectVideoTypeListBean.Result.St>) {
        // Cleared before rebuilding because the list is reloaded on every resume and after each
        // delete; without it entries would be appended twice.
        videoList.clear()
        collectAdapter.setList(list)
        for (j in list.indices) {
            val video = VideoTypeListBean.Result.Data.Video()
            video.id = list[j].vedioData.id
            video.url = list[j].vedioData.url
            video.pvurl = list[j].vedioData.pvurl
            video.store_num = list[j].vedioData.storeNum
            // Every entry is marked as collected, because this list holds only collected videos.
            video.is_store = "1"
            video.nm = list[j].vedioData.nm
            // The song's name and singer are copied into the new Video's own song object instead
            // of replacing that object.
            video.song.name = list[j].vedioData.song.name
            video.song.singer = list[j].vedioData.song.singer
            videoList.add(video)
        }
    }

    override fun onResume() {
        super.onResume()
        //网络请求
        mViewModel.requestCollectList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun onCancelCollectSuccess(result: StoreVideoBean) {
        // Reloads after a delete, so the removed entry disappears through the collectList
        // observer.
        mViewModel.requestCollectList()
        ToastUtils.showSuccess("取消收藏成功")
    }
}
