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
 * The feed flavour's pages in bottom-bar order: home, categories, (earn,) ringtones, mine. Default
 * item ids keep ViewPager2's tags "f<index>", which MainActivity looks pages up by.
 */
private fun ViewPager2.pages(activity: FragmentActivity, pages: List<() -> Fragment>): ViewPager2 {
    isUserInputEnabled = false
    offscreenPageLimit = pages.size - 1
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int) = pages[position]()
        override fun getItemCount() = pages.size
    }
    return this
}

/** Five pages, the earn page (DrawVideoFragment) in the middle. */
fun ViewPager2.custom(activity: FragmentActivity) =
    pages(activity, listOf(::VideoDetailsFragment, ::VideoTypeFragment, ::DrawVideoFragment, ::SoundTypeFragment, ::UserFragment))

/** Four pages, without the earn page. */
fun ViewPager2.initMain(activity: FragmentActivity) =
    pages(activity, listOf(::VideoDetailsFragment, ::VideoTypeFragment, ::SoundTypeFragment, ::UserFragment))
