package unnamed

import android.content.Context
import com.bytedance.sdk.dp.utils.InnerManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AdSdkPluginManagerTest {

    private fun allowed(blockList: String?): Boolean {
        val app = RuntimeEnvironment.getApplication()
        InnerManager.setContext(app)
        app.getSharedPreferences("dpsdk_global_settings", Context.MODE_PRIVATE).edit().putString("plugin_adsdk_blocklist", blockList).commit()
        AdSdkPluginManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        return AdSdkPluginManager.getInstance().isAdSdkAllowed()
    }

    @Test
    fun blockListRefusesAListedVersion() {
        assertEquals("4.3.0.1", TTAdSdk.SDK_VERSION)
        assertEquals(false, allowed("[\"4.2.0.0-4.3.0.1\"]"))
        assertEquals(false, allowed("[\"1.0.0.0-1.0.0.9\",\"4.3.0.1-4.3.0.1\"]"))
        assertEquals(true, allowed("[\"4.3.0.2-4.4.0.0\"]"))
        // versions compare part by part as numbers: 4.3 lies between 4.2 and 4.10
        assertEquals(false, allowed("[\"4.2.0.0-4.10.0.0\"]"))
        assertEquals(true, allowed(null))
        assertEquals(false, AdSdkPluginManager.getInstance().isPluginMode())
    }
}
