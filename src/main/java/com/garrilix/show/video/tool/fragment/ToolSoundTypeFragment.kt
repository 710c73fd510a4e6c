/*
 * Shows sound categories as a row of labels over swipeable pages, one list page per category.
 * initView wires the pager and indicator to the shared titles and fragments lists; initData
 * requests the categories, and the soundType observer refills those lists and notifies the views.
 * Label clicks move the pager, and page changes move the label selection. The filter flag is kept
 * in two places, the view model's loading and the global filterState, and is cleared on pause, on
 * a label click and on filterEvent.
 */
package com.garrilix.show.video.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.app.appState
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.ToolFragmentSoundTypeBinding
import com.garrilix.show.video.viewmodel.SoundTypeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.StatusBarUtil

class ToolSoundTypeFragment :
    BaseDbFragment<SoundTypeViewModel, ToolFragmentSoundTypeBinding>() {
    /**
     * The same list objects are given to initViewPager and initMagicIndicator, so setupColumns
     * fills them in place and notifies instead of replacing them.
     */
    private val fragments = java.util.ArrayList<Fragment>()

    override fun layoutId() = R.layout.tool_fragment_sound_type

    private val titles = java.util.ArrayList<String>()


    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        appState().filterEvent.observeInFragment(this) {
            onStateChanged(it)
        }
        mViewModel.soundType.observe(viewLifecycleOwner, {
            setupColumns(it)
        })
    }

    private fun setupColumns(result: SoundTypeBean.Result) {
        val cols = result.data.data.cols
        // An empty category list leaves the current pages and labels unchanged.
        if (cols.size > 0) {

            titles.clear()
            fragments.clear()
            for (col in cols) {
                // A column with an empty targetid is skipped for both title and page, so indexes
                // stay aligned: columns A, B (empty id) and C give two pages titled A and C.
                if(!TextUtils.isEmpty(col.targetid)) {
                    titles.add(col.name)
                    fragments.add(
                        ToolSoundTypeListFragment.newInstance(
                            col.targetid
                        )
                    )
                }
            }
            mDatabind.labelsView.setLabels(titles)
            mDatabind.magicIndicator.navigator.notifyDataSetChanged()

            mDatabind.vpNews.adapter?.notifyDataSetChanged()
            mDatabind.vpNews.offscreenPageLimit = 2
        }
    }



    private fun onLabelClick(textView: TextView, obj: Any?, index: Int) {
        // Waits 100 ms on the main thread, then clears the filter and selects the page matching
        // the label index.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100)
            ClickHandler().disableFilter()

            mDatabind.vpNews.setCurrentItem(index)
        }
    }


    /*过滤状态开启时将其复位*/
    private fun onStateChanged(loading: Boolean?) {
        // The emitted value is not used; the reset depends only on this page's own loading flag.
        if (mViewModel.loading.value == true) {
            ClickHandler().disableFilter()
        }
    }



    override fun initData() {
        mViewModel.requestSoundType("0", "12")


    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxy(ClickHandler())

        mDatabind.vpNews.initViewPager(
            this,
            fragments
        )
        mDatabind.magicIndicator.initMagicIndicator(
            mDatabind.vpNews,
            titles,
            false,
            3
        )
        activity?.let { StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(it)) }
        mDatabind.labelsView.setOnLabelClickListener { textView, data, position ->
            onLabelClick(textView, data, position)
        }

        // Swipes update the label selection, the reverse of onLabelClick.
        mDatabind.vpNews.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mDatabind.labelsView.setSelects(position)
            }
        })

    }

    /**
     * Holds no state of its own, so a new instance can be created for each call; it acts through
     * mViewModel and appState.
     */
    inner class ClickHandler {

        fun openSearch() {
            activity?.let {
                BaseReplaceFragmentActivity.start(
                    ToolSearchSoundFragment(),
                    it
                )
            }
        }

        /**
         * 将页面与全局的过滤状态置为 true
         */
        fun enableFilter() {
            mViewModel.loading.value = true
            appState().filterState.value = true
        }

        /**
         * 将页面与全局的过滤状态置为 false
         */
        fun disableFilter() {
            mViewModel.loading.value = false
            appState().filterState.value = false
        }

    }

    override fun onPause() {
        super.onPause()
        // Leaving the page always clears both the page and the global filter flag.
        ClickHandler().disableFilter()
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setStatusBarMode(activity)
    }
}
