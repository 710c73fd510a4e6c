package com.garrilix.common.app

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class AccountManagerTest {

    @Test
    fun stackFollowsActivitiesAndLogoutForgetsTheUserAndCloses() {
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val second = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        assertSame(second.get(), AccountManager.getInstance().topActivity)
        second.pause().stop().destroy()
        assertSame(first.get(), AccountManager.getInstance().topActivity)

        AppCommon.instance.initCore()
        AccountManager.getInstance().logout()
        assertTrue(first.get().isFinishing)
        assertFalse(AppCommon.instance.isPrivacyAccepted)
        assertTrue(AppConfig.getBoolean("KEY_SHOW_GUIDE", true))
        first.destroy()
        assertNull(AccountManager.getInstance().topActivity)
    }
}
