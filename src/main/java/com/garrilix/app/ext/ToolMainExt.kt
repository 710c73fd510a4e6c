package com.garrilix.app.ext

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.show.video.tool.fragment.ToolMineFragment
import com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment
import com.garrilix.show.video.tool.fragment.ToolVideoMainFragment

/**
 * The tool flavour's three pages, in bottom-bar order: videos, ringtones, mine. Pages change only
 * through the bottom bar and stay alive off screen.
 */
fun ViewPager2.initToolMain(activity: FragmentActivity): ViewPager2 {
    isUserInputEnabled = false
    offscreenPageLimit = 2
    adapter = object : FragmentStateAdapter(activity) {
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> ToolVideoMainFragment()
            1 -> ToolSoundTypeFragment()
            else -> ToolMineFragment()
        }

        override fun getItemCount() = 3
    }
    return this
}
