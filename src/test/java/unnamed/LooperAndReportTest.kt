package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LooperAndReportTest {

    @Test
    fun blockedMainLooperIsReportedAfterFiveSeconds() {
        PrinterDispatcher.install(null)
        // the printer the main looper now logs its messages to
        val printer = Looper::class.java.getDeclaredField("mLogging").apply { isAccessible = true }
            .get(Looper.getMainLooper()) as android.util.Printer
        printer.println(">>>>> Dispatching to Handler (x) {1} null: 0")
        ShadowSystemClock.advanceBy(Duration.ofMillis(5000))
        val atThreshold = PrinterDispatcher.getInstance().isBlocked()
        ShadowSystemClock.advanceBy(Duration.ofMillis(1))
        val after = PrinterDispatcher.getInstance().isBlocked()
        printer.println("<<<<< Finished to Handler (x) {1} null")
        assertEquals(listOf(false, true), listOf(atThreshold, after))
        assertTrue(!PrinterDispatcher.getInstance().isBlocked())
    }

    @Test
    fun messageThreadRunsWhatWasPostedBeforeItsLooper() {
        val thread = MessageQueueThread("mq-test")
        val ran = mutableListOf<String>()
        val done = CountDownLatch(2)
        val dropped = Runnable { ran += "dropped" }
        thread.postDelayed({ synchronized(ran) { ran += "first" }; done.countDown() }, -50)
        thread.post { synchronized(ran) { ran += "second" }; done.countDown() }
        thread.post(dropped)
        thread.removeCallbacks(dropped)
        thread.start()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals(listOf("first", "second"), ran)
    }

    @Test
    fun reportConfigIsHeldByNameWithTheDefaultAsFallback() {
        ReportConfigManager.putConfig("crash", object : ReportConfig by DefaultReportConfig() {
            override fun reportCount() = 20
            override fun reportFailRepeatBaseTime() = 5
            override fun reportJsonHeaderInfo() = JSONObject().put("aid", 1)
        })
        assertEquals(20, ReportConfigManager.getReportCount("crash"))
        assertEquals(5000, ReportConfigManager.getFailRepeatBaseTimeMillis("crash"))
        assertEquals(1, ReportConfigManager.getReportJsonHeader("crash").getInt("aid"))
        assertEquals(100, ReportConfigManager.getReportCount("other"))
        assertEquals(15000, ReportConfigManager.getFailRepeatBaseTimeMillis(""))
        assertEquals(120, ReportConfigManager.getReportInterval(null))
    }
}
