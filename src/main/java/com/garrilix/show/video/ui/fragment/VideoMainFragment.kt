/*
 * Shows two fixed tabs, a featured video page and a category page, in a pager linked to a tab
 * indicator. A stored preference lets another screen choose which tab opens. initView fills the
 * title and fragment lists after handing them to the pager and indicator, then asks both to
 * redraw. onResume reads the switch key and clears it each time the fragment returns.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initFragments
import com.garrilix.mvvm.ext.initWithViewPager
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentMainVideoBinding
import com.garrilix.show.video.viewmodel.VideoMainViewModel
import unnamed.PreferenceUtil
import unnamed.StatusBarUtil

/**
 * 视频主页面 (精选 + 分类)
 */
class VideoMainFragment : BaseDbFragment<VideoMainViewModel, FragmentMainVideoBinding>() {

    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)

        activity?.let {
            StatusBarUtil.setStatusHeight(mDatabind.frameLayout, StatusBarUtil.getStatusBarH(it))
        }

        // 初始化 ViewPager2
        mDatabind.viewPager.initFragments(this, fragments)

        // 初始化 MagicIndicator
        mDatabind.magicIndicator.initWithViewPager(
            mDatabind.viewPager,
            titles,
            true,
            1
        )

        // 精选 / 分类 固定 tab
        titles.add("精选")
        titles.add("分类")
        fragments.add(VideoDetailsFragment())
        fragments.add(VideoTypeFragment())

        // 刷新指示器标签
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        // The lists were still empty when passed to the pager and indicator, so both are told to
        // redraw once each holds two entries.
        mDatabind.viewPager.adapter?.notifyDataSetChanged()

        // 预加载全部页面
        mDatabind.viewPager.offscreenPageLimit = fragments.size - 1
    }

    override fun createObserver() {
    }

    override fun initData() {
    }

    override fun layoutId(): Int {
        return R.layout.fragment_main_video
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Any other value, including an empty string, leaves the current page unchanged.
        val pageType = PreferenceUtil.getString("SWITCH_MAIN_TYPE")

        if (pageType == "MAIN_TYPE_VIDEO") {
            mDatabind.viewPager.setCurrentItem(0)
        } else if (pageType == "MAIN_TYPE_SOUND") {
            mDatabind.viewPager.setCurrentItem(1)
        }

        // Clearing the key makes one written value switch the tab on the next resume only, not on
        // every later one.
        PreferenceUtil.putString("SWITCH_MAIN_TYPE", "")
    }
}
