/*
 * Builds a tabbed pager of sound categories. initView wires the pager and tab indicator to the
 * fragments and titles lists, and initData requests the categories. The soundType observer refills
 * both lists and notifies the views. NetworkStateHelper is attached to flFragment with a retry
 * that repeats the same request, and that container is cleared once a non-empty result arrives.
 */
package com.garrilix.show.video.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.garrilix.common.model.callshow.SoundTypeBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.bindIndicator
import com.garrilix.mvvm.ext.initPager
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSoundTypeBinding
import com.garrilix.show.video.viewmodel.SoundTypeViewModel
import unnamed.NetworkStateHelper
import unnamed.StatusBarUtil

class SoundTypeFragment : BaseDbFragment<SoundTypeViewModel, FragmentSoundTypeBinding>() {

    /**
     * Kept index-aligned with titles: for each category, the observer adds to both lists or to
     * neither.
     */
    private val fragments = ArrayList<Fragment>()

    private val titles = ArrayList<String>()

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        mViewModel.soundType.observe(viewLifecycleOwner) {
            val typeBeans = it.data.data.cols
            // An empty cols list leaves the tabs from any earlier result untouched.
            if (typeBeans.size > 0) {
                titles.clear()
                fragments.clear()
                typeBeans.indices.forEach { i ->
                    if (!TextUtils.isEmpty(typeBeans[i].targetid)) {
                        titles.add(typeBeans[i].name)
                        fragments.add(SoundTypeListFragment.newInstance(typeBeans[i].targetid))
                    }
                }
                // Both lists were changed in place, so the indicator's navigator and the pager's
                // adapter are told to redraw.
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.vpNews.adapter?.notifyDataSetChanged()
                mDatabind.vpNews.offscreenPageLimit = 2
                mDatabind.flFragment.removeAllViews()
            }
        }
    }

    override fun initData() {
        mViewModel.requestSoundType("0", "12")
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.viewModel = mViewModel
        mDatabind.click = SoundTypeClickHandler()
        activity?.run {
            StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        }
        mDatabind.vpNews.initPager(this, fragments)
        mDatabind.magicIndicator.bindIndicator(mDatabind.vpNews, titles, false, 2)
        NetworkStateHelper
                .attach(activity, mDatabind.flFragment) {
                    mViewModel.requestSoundType("0", "12")
                }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sound_type
    }

    inner class SoundTypeClickHandler {

        fun openSearch() {
            activity?.let { BaseReplaceFragmentActivity.start(SearchSoundFragment(), it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
