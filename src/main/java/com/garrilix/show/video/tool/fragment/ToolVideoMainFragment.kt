/*
 * Builds a two-tab pager with a title indicator, holding a details page and a category page, and
 * switches the status bar between light and dark as the selected page changes. On each resume it
 * reads a one-time SWITCH_MAIN_TYPE value from AppConfig to jump to a tab, then clears it.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindMagicIndicator
import com.garrilix.mvvm.ext.setupViewPager
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentMainVideoBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.StatusBarUtil

/**
 *  视频主界面
 */

class ToolVideoMainFragment : BaseDbFragment<BaseViewModel, ToolFragmentMainVideoBinding>() {


    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun initView(bundle: Bundle?) {

        mDatabind.vpVideo.setupViewPager(
            this,
            fragments,
        )

        // Pager and indicator are bound to the lists while they are still empty, so after filling
        // them both are notified to pick up the two entries.
        mDatabind.magicIndicator.bindMagicIndicator(mDatabind.vpVideo, titles)
        titles.add("热门")
        titles.add("分类")
        fragments.add(ToolVideoDetailsFragment(true))
        fragments.add(ToolVideoTypeFragment())
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.vpVideo.adapter?.notifyDataSetChanged()
        // With two pages this is 1, keeping the unselected page alive instead of recreating it on
        // every swipe.
        mDatabind.vpVideo.offscreenPageLimit = fragments.size - 1
        activity?.let {
            // Sets flTranslucent to the status bar height of the hosting activity.
            val height = StatusBarUtil.getStatusBarHeight(it)
            StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, height)
        }
        mDatabind.vpVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Page 0 gets a light status bar and every other page a dark one.
                if (position == 0){
                    StatusBarUtil.setStatusBarLight(activity)
                }else{
                    StatusBarUtil.setStatusBarDark(activity)
                }
            }
        })
    }

    override fun createObserver() {
    }

    override fun layoutId() = R.layout.tool_fragment_main_video


    override fun initData() {
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // The page callback fires only on selection changes, so the light bar for page 0 is
        // applied again on every resume.
        if(mDatabind.vpVideo.currentItem == 0){
            StatusBarUtil.setStatusBarLight(activity)
        }
        // MAIN_TYPE_VIDEO selects page 0, MAIN_TYPE_SOUND page 1, and anything else keeps the
        // current page; the value is then cleared so each request jumps only once.
        val mainType = AppConfig.getString("SWITCH_MAIN_TYPE")
        if (mainType == "MAIN_TYPE_VIDEO") {
            mDatabind.vpVideo.currentItem = 0
        }else if (mainType == "MAIN_TYPE_SOUND") {
            mDatabind.vpVideo.currentItem = 1
        }
        AppConfig.put("SWITCH_MAIN_TYPE", "")
    }

}
