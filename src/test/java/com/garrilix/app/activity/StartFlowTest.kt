package com.garrilix.app.activity

import android.view.KeyEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.server.ServerRule
import com.garrilix.show.video.tool.ToolBindings
import com.garrilix.show.video.tool.fragment.ToolMineFragment
import com.garrilix.show.video.tool.fragment.ToolVideoMainFragment
import com.garrilix.show.video.tool.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lailiang.hhldx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import com.garrilix.show.R as ShowR

@RunWith(RobolectricTestRunner::class)
class StartFlowTest {
    @get:Rule
    val server = ServerRule()

    @Before
    fun host() {
        ToolBindings.install()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    @Test
    fun toolMainTabsSwitchPagesAndBackAsksBeforeLeaving() {
        val main = Robolectric.buildActivity(ToolMainActivity::class.java).setup().get()
        val fm = main.supportFragmentManager
        assertTrue(waitFor { fm.findFragmentByTag("f0") is ToolVideoMainFragment })

        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = ShowR.id.navigation_third
        assertTrue(waitFor { fm.findFragmentByTag("f2") is ToolMineFragment })
        assertEquals(2, main.findViewById<ViewPager2>(R.id.viewPager).currentItem)

        main.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(main.isFinishing)
        ShadowDialog.getLatestDialog().findViewById<View>(ShowR.id.tvExit).performClick()
        assertTrue(main.isFinishing)
    }
}
