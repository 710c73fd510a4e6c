/*
 * Shows a horizontal strip of video categories with a matching labels view, and hosts one
 * ToolVideoTypeListFragment per category in R.id.flFragment through NavHelper. When the requested
 * categories arrive, each item with a non-empty targetid gets a tab keyed by its adapter index and
 * a label with its name. Clicks on either control select the tab and move the other control to
 * match, converting positions because labels skip items without a targetid. onNavChanged stores
 * the chosen targetid under VIDEO_TYPE, where the child fragment reads it.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.common.app.appViewModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.magic.NavHelper
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentVideoTypeBinding
import com.garrilix.show.video.tool.adapter.ToolVideoTypeAdapter
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppConfig
import unnamed.StatusBarUtil

class ToolVideoTypeFragment : BaseDbFragment<VideoTypeViewModel, ToolFragmentVideoTypeBinding>(),
    NavHelper.OnNavChangedListener<String> {

    //视频类别
    private val videoTypeAdapter by lazy { ToolVideoTypeAdapter() }

    /**
     * Label position n maps to the n-th item with a targetid, not to adapter index n.
     */
    private var labels: ArrayList<String> = ArrayList()

    override fun createObserver() {
        // A scroll in any video list hides the panel only while emptyLiveData is true; otherwise
        // nothing happens.
        appViewModel.videoListScrollEvent.observeInFragment(this, Observer {
            if (mViewModel.emptyLiveData.value == true) {
                VisibilityController().hide()
            }
        })
        mViewModel.videoTypeLiveData.observe(viewLifecycleOwner) {
            val listBean = it.data.data.cols
            // An empty cols list leaves the adapter, tabs and labels unchanged.
            if (listBean.size > 0) {
                //顶部导航栏
                val targetIds = mutableListOf<String>()
                videoTypeAdapter.setList(listBean)
                labels.clear()
                for (i in listBean.indices) {
                    if (!TextUtils.isEmpty(listBean[i].targetid)) {
                        // Tabs are keyed by adapter index i, so every index later passed to
                        // mNavHelper.select must be an adapter index.
                        mNavHelper.add(
                            i,
                            NavHelper.Tab(
                                ToolVideoTypeListFragment::class.java,
                                listBean[i].targetid
                            )
                        )
                        targetIds.add(listBean[i].targetid)
                        labels.add(listBean[i].name)
                    }
                }
                mDatabind.labelsView.setLabels(labels)
                // Opens tab 0 and flags item 0, which assumes item 0 received a tab.
                mNavHelper.select(0)
                videoTypeAdapter.data[0].setSelect(true)
            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_video_type
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setFragment(VisibilityController())
        //设置状态栏高度
        activity?.let {
            StatusBarUtil.setStatusHeight(
                mDatabind.flTranslucent,
                StatusBarUtil.getStatusBarH(it)
            )
        }
        initAdapter()
        mDatabind.labelsView.setOnLabelClickListener { _, label, position ->
            val index = adapterIndexOfLabel(position)
            // Runs on the main thread after 100 ms, using the converted adapter index for the tab,
            // the selection flags and the scroll.
            GlobalScope.launch(Dispatchers.Main) {
                delay(100)
                VisibilityController().hide()
                mNavHelper.select(index)
                videoTypeAdapter.data.forEach {
                    it.setSelect(false)
                }
                videoTypeAdapter.data[index].setSelect(true)
                videoTypeAdapter.notifyDataSetChanged()
                mDatabind.recyclerView.scrollToPosition(index)
            }
        }
    }

    private lateinit var mNavHelper: NavHelper<String>

    /**
     * Counts items with a non-empty targetid and returns the adapter index of the one whose count
     * equals labelPosition; with targetids ["a","","b"], label 1 gives 2. If too few items
     * qualify, labelPosition comes back unchanged.
     */
    private fun adapterIndexOfLabel(labelPosition: Int): Int {
        var count = -1
        for (i in videoTypeAdapter.data.indices) {
            if (!TextUtils.isEmpty(videoTypeAdapter.data[i].targetid)) {
                count++
                if (count == labelPosition) return i
            }
        }
        return labelPosition
    }

    /**
     * Counts items with a targetid before adapterIndex, which is that item's label position; with
     * ["a","","b"], index 2 gives 1.
     */
    private fun labelIndexOfAdapter(adapterIndex: Int): Int {
        var count = 0
        for (i in 0 until adapterIndex) {
            if (!TextUtils.isEmpty(videoTypeAdapter.data[i].targetid)) count++
        }
        return count
    }

    override fun lazyLoadData() {
    }


    override fun initData() {
        mViewModel.requestVideoType("0", "12")
    }

    override fun onPause() {
        super.onPause()
        // Both visibility flags are reset to false whenever the fragment pauses.
        VisibilityController().hide()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        val layoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
        mDatabind.recyclerView.init(layoutManager, videoTypeAdapter, false)
        videoTypeAdapter.setOnItemClickListener { _, _, position ->
            if (TextUtils.isEmpty(videoTypeAdapter.data[position].targetid)) return@setOnItemClickListener
            mNavHelper.select(position)
            // Clear every item first so exactly one stays selected; the labels view is then moved
            // to the matching label.
            for (position in 0 until videoTypeAdapter.data.size) {
                videoTypeAdapter.data[position].setSelect(false)
            }
            videoTypeAdapter.data[position].setSelect(true)
            // The labels view counts only items with a targetid, so the adapter position is
            // converted first.
            mDatabind.labelsView.setSelects(labelIndexOfAdapter(position))
            videoTypeAdapter.notifyDataSetChanged()

        }
        // mNavHelper is lateinit, so this must run before the category observer adds tabs; tab
        // changes are reported to onNavChanged.
        mNavHelper = NavHelper(activity, R.id.flFragment, childFragmentManager, this)
    }

    /**
     * hide and show write the same boolean to this fragment's emptyLiveData and to the app-wide
     * videoTypeShowEvent, keeping both in step.
     */
    inner class VisibilityController {

        fun hide() {
            mViewModel.emptyLiveData.value = false
            appViewModel.videoTypeShowEvent.value = false
        }

        fun show() {
            mViewModel.emptyLiveData.value = true
            appViewModel.videoTypeShowEvent.value = true
        }
    }

    override fun onNavChanged(newNav: NavHelper.Tab<String>?, oldNav: NavHelper.Tab<String>?) {
        newNav?.let {
            // ToolVideoTypeListFragment reads this key in initView, so each child picks up
            // whatever was stored last.
            AppConfig.putString("VIDEO_TYPE", it.extra)
        }
    }

}
