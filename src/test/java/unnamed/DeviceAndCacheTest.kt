package unnamed

import android.app.NotificationManager
import android.content.Context
import android.os.Environment
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DeviceAndCacheTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun androidIdIsCachedInTheSettings() {
        DeviceInfoUtil.androidId = ""
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1")
        assertEquals("a1", DeviceInfoUtil.getAndroidId())
        assertEquals("a1", AppConfig.getString("KEY_ANDEOID_ID"))
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "b2")
        DeviceInfoUtil.androidId = "" // a new process: memory empty, settings kept
        assertEquals("a1", DeviceInfoUtil.getAndroidId())
    }

    @Test
    fun cdidIsMadeOnceAndKeptAcrossRestarts() {
        val prefs = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE)
        val first = CdidHolder.cdidProvider.get(prefs)
        assertEquals(36, first.length)
        val restarted = object : ValueProvider<String>() {
            override fun create(vararg params: Any?) = CdidHolder.cdidProvider.create(*params)
        }
        assertEquals(first, restarted.get(prefs))
        assertEquals(first, prefs.getString("cdid", null))
    }

    @Test
    fun notificationChannelsAllExist() {
        NotificationChannelHelper.createChannels(context)
        val nm = context.getSystemService(NotificationManager::class.java)!!
        assertEquals(3, nm.notificationChannels.size)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel("com.garrilix.call.show").importance)
    }

    @Test
    fun appCacheIsCleared() {
        File(context.cacheDir, "a/b").mkdirs()
        File(context.cacheDir, "a/b/c.mp4").writeText("x")
        File(context.externalCacheDir, "d.jpg").writeText("y")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        CacheCleaner.clearAppCache(context)
        assertFalse(File(context.cacheDir, "a").exists())
        assertFalse(File(context.externalCacheDir, "d.jpg").exists())
    }
}
