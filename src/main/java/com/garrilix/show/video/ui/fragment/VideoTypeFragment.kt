/*
 * Shows a horizontal strip of video categories from the view model and swaps in a child list
 * fragment for the chosen category. It also shows a banner dialog once per day. initData requests
 * the categories. The observer fills the strip, registers one NavHelper tab per category with its
 * target id as the extra, and selects the first. Each tab change reaches onNavChanged, which
 * stores that id under VIDEO_TYPE for VideoTypeListFragment to read. The banner timer and onResume
 * share a pending flag, so the dialog opens only while the fragment is resumed.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.init
import com.garrilix.mvvm.magic.NavHelper
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentVideoTypeBinding
import com.garrilix.show.video.ui.adapter.VideoTypeAdapter
import com.garrilix.show.video.ui.dialog.VideoLoopBannerDialog
import com.garrilix.show.video.viewmodel.VideoTypeViewModel
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DateUtil
import unnamed.NetworkStateHelper
import unnamed.PreferenceUtil
import unnamed.StatusBarUtil

class VideoTypeFragment : BaseDbFragment<VideoTypeViewModel, FragmentVideoTypeBinding>(),
    NavHelper.OnNavChangedListener<String> {

    private lateinit var mNavHelper: NavHelper<String>
    private var mTargetIds = ArrayList<String>()
    /**
     * Set when the 3 second timer ends while the fragment is not resumed, so onResume shows the
     * dialog instead.
     */
    private var mPendingShowDialog = false

    // 视频分类
    private val videoTypeAdapter by lazy {
        VideoTypeAdapter()
    }

    override fun createObserver() {
        mViewModel.videoTypeLiveData.observe(viewLifecycleOwner) { result ->
            mTargetIds.clear()

            val colList = result.data.data.cols
            // The guard keeps the index 0 selection below from failing. An empty result sets up no
            // tabs, keeps no target ids and schedules no banner.
            if (colList.size > 0) {
                videoTypeAdapter.setList(colList)

                colList.forEachIndexed { index, col ->
                    mNavHelper.add(index, NavHelper.Tab(VideoTypeListFragment::class.java, col.targetid))
                    mTargetIds.add(col.targetid)
                }

                mDatabind.flFragment.removeAllViews()

                mNavHelper.select(0)
                videoTypeAdapter.data[0].setSelect(true)

                val curDay = DateUtil.format(System.currentTimeMillis(), DateUtil.DAY_PATTERN)
                val lastDay = DateUtil.format(PreferenceUtil.getLong("SHOW_SWIPER_VIDEO"), DateUtil.DAY_PATTERN)

                // Both times are reduced to DAY_PATTERN strings. A second result on the same day
                // gives equal strings and skips the banner. The first result on a later day stores
                // the new time and schedules the banner.
                if (curDay != lastDay) {
                    PreferenceUtil.putLong("SHOW_SWIPER_VIDEO", System.currentTimeMillis())

                    // 延迟 3 秒后执行
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(3000)
                        mPendingShowDialog = true
                        if (isResumed) {
                            mPendingShowDialog = false
                            showBannerDialog()
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        mViewModel.requestVideoType("0", "12")
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        initTypeList()

        activity?.let {
            StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarH(it))
        }

        NetworkStateHelper.attach(activity, mDatabind.flFragment) {
            mViewModel.requestVideoType("0", "12")
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_video_type
    }

    override fun onResume() {
        super.onResume()
        if (mPendingShowDialog) {
            mPendingShowDialog = false
            showBannerDialog()
        }
    }

    private fun showBannerDialog() {
        // The dialog gets a copy of the ids, so a later result that clears and refills mTargetIds
        // does not change the list it holds.
        if (mTargetIds.isNotEmpty()) {
            activity?.let {
                XPopup.Builder(it)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(VideoLoopBannerDialog(it, ArrayList(mTargetIds)))
                    .show()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initTypeList() {
        mDatabind.rvVideoType.init(
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false),
            videoTypeAdapter,
            false
        )

        videoTypeAdapter.setOnItemClickListener { _, _, position ->
            mNavHelper.select(position)

            // Every item is unmarked before the clicked one is marked, so only one category shows
            // as selected.
            for (index in 0 until videoTypeAdapter.data.size) {
                videoTypeAdapter.data[index].setSelect(false)
            }

            videoTypeAdapter.data[position].setSelect(true)
            videoTypeAdapter.notifyDataSetChanged()
        }

        // Placed at the end of initTypeList; it puts the selected tab's fragment into flFragment
        // through the child fragment manager.
        mNavHelper = NavHelper(activity, R.id.flFragment, childFragmentManager, this)
    }

    override fun onNavChanged(
        newItem: NavHelper.Tab<String>?,
        oldItem: NavHelper.Tab<String>?
    ) {
        newItem?.let {
            PreferenceUtil.putString("VIDEO_TYPE", it.extra)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
