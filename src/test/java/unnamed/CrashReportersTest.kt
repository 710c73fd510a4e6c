package unnamed

import android.provider.Settings
import com.apm.insight.CrashType
import com.apm.insight.entity.ud05
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CrashReportersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val heard = mutableListOf<CrashType>()
    private val listener = CrashListener { type, _ -> heard += type }

    private fun keys(entry: ud05) = entry.ᄘ().ക().keys().asSequence().toSet()

    @Test
    fun eachCrashReporterFillsItsHeader() {
        val dart = DartCrashReport(app, CrashConfig(), listener).assemble(0, null)
        assertTrue(keys(dart).containsAll(listOf("package", "device_model", "language", "pid", "sdk_version", "header_time")))
        assertEquals("DART", dart.ᄘ().ക().getString("crash_type"))

        val ensure = EnsureCrashReport(app, CrashConfig(), listener).fillEntry(ud05())
        assertFalse(ensure.data.getBoolean("is_report_enabled"))
        assertTrue(ensure.data.has("timestamp") && ensure.data.has("crash_time"))

        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "did-1")
        DeviceInfoUtil.androidId = ""
        val launch = LaunchCrashCollector(app, CrashConfig(), listener)
        val exit2 = launch.assemble(2, null)
        assertEquals("did-1", exit2.ᄘ().ക().getString("launch_did"))
        assertTrue("device_model" in keys(exit2))
        val exit0 = launch.assemble(0, null)
        assertEquals("LAUNCH", exit0.data.getString("crash_type"))
        assertTrue("pid" in keys(exit0))
        assertTrue("header_time" in keys(launch.assemble(1, null)))
        assertTrue("language" in keys(launch.assemble(5, null)))
        assertEquals(listOf(CrashType.DART) + List(4) { CrashType.LAUNCH }, heard)
    }
}
