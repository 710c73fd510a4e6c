package com.garrilix.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment

/**
 * The feed flavour's pages in bottom-bar order; pages change only through the bottom bar and stay
 * alive off screen. Each page's tag is "f" + its position (MainActivity finds them so).
 */
private fun ViewPager2.initPages(activity: FragmentActivity, pages: List<() -> Fragment>): ViewPager2 {
    isUserInputEnabled = false
    offscreenPageLimit = pages.size - 1
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = pages[position]()

        override fun getItemCount() = pages.size
    }
    return this
}

/** Five pages, with the earn tab in the middle: videos, categories, earn, ringtones, mine. */
fun ViewPager2.custom(activity: FragmentActivity) =
    initPages(activity, listOf(::VideoDetailsFragment, ::VideoTypeFragment, ::DrawVideoFragment, ::SoundTypeFragment, ::UserFragment))

/** Four pages without the earn tab: videos, categories, ringtones, mine. */
fun ViewPager2.initMain(activity: FragmentActivity) =
    initPages(activity, listOf(::VideoDetailsFragment, ::VideoTypeFragment, ::SoundTypeFragment, ::UserFragment))
