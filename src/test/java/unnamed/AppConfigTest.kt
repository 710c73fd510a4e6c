package unnamed

import android.content.Context
import com.garrilix.common.app.AppCommon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class AppConfigTest {

    /** A new process: pending writes reach the disk, the cached files are dropped, a new Application starts. */
    private fun restartApplication() {
        ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.app.QueuedWork"), "waitToFinish")
        ReflectionHelpers.setStaticField(Class.forName("android.app.ContextImpl"), "sSharedPrefsCache", null)
        val app = AppCommon()
        ReflectionHelpers.callInstanceMethod<Any>(app, "attachBaseContext",
            ClassParameter.from(Context::class.java, RuntimeEnvironment.getApplication().baseContext))
        app.onCreate()
        assertTrue(AppCommon.instance === app)
    }

    @Test
    fun settingWrittenUnderOneNameIsReadUnderAnotherAlsoAfterRestart() {
        AppConfig.instance.saveString("SWITCH_MAIN_TYPE", "MAIN_TYPE_VIDEO")
        assertEquals("MAIN_TYPE_VIDEO", PreferenceUtil.getString("SWITCH_MAIN_TYPE"))
        MmkvUtil.putString("SET_SOUND_NAME", "Bell")
        AppConfig.instance.putInt("KEY_TO_MAIN_ACTIVITY", 0)
        assertTrue(AppCommon.instance.isPrivacyAccepted.not())

        AppCommon.instance.initCore()
        restartApplication()

        assertEquals("Bell", AppConfig.getString("SET_SOUND_NAME"))
        assertEquals("MAIN_TYPE_VIDEO", AppConfig.getString("SWITCH_MAIN_TYPE"))
        assertEquals(0, AppConfig.instance.getInt("KEY_TO_MAIN_ACTIVITY", 1))
        assertTrue(AppCommon.instance.isPrivacyAccepted)
        assertFalse(AppConfig.instance.getBoolean("KEY_SHOW_GUIDE", true))
    }

    @Test
    fun putKeepsTheValueTypeAndNullRemoves() {
        AppConfig.put("IS_SUCCESS_PHONE", true)
        AppConfig.put("开始颜色位置", 3)
        AppConfig.put("SWITCH_MAIN_TYPE", "MAIN_TYPE_SOUND")
        assertTrue(AppConfig.getSPValue("IS_SUCCESS_PHONE", false))
        assertEquals(3, AppConfig.getInt("开始颜色位置", 0))
        AppConfig.put("SWITCH_MAIN_TYPE", null)
        assertEquals("", AppConfig.getString("SWITCH_MAIN_TYPE"))
        assertEquals("315873", AppConfig.instance.getString("VIDEO_TYPE", "315873"))
    }
}
