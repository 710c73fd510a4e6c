package unnamed

import com.bytedance.sdk.dp.utils.InnerManager
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class EventSenderTest {

    @Test
    fun storedEventsAreUploadedAndRemoved_sampledOnesAreNotSent() {
        val app = RuntimeEnvironment.getApplication()
        InnerManager.setContext(app)
        val bodies = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/service/2/app_log/") { ex ->
                synchronized(bodies) { bodies += String(ex.requestBody.readBytes()) }
                ex.sendResponseHeaders(200, -1)
                ex.close()
            }
            start()
        }
        try {
            val store = EventStore()
            val info = AppInfo()
            val sender = EventSender(SendContext(TextUtils2(), store,
                JsonUtils(app, "http://127.0.0.1:${server.address.port}/service/2/app_log/"), info))
            val launch = Any()
            listOf("e1", "e2", "e3").forEach { store.write(PendingEvent(it.toByteArray(), launch)) }
            store.write(PendingEvent("no launch".toByteArray(), null))
            assertTrue(sender.send())
            assertEquals(listOf("e1", "e2", "e3"), bodies)
            assertEquals(0, store.pendingEvents.size)

            info.sampleRate = 0 // every event sampled out
            listOf("e4", "e5").forEach { store.write(PendingEvent(it.toByteArray(), launch)) }
            assertTrue(sender.send())
            assertEquals(3, bodies.size)
            assertEquals(2, store.pendingEvents.size) // kept for a later run, not uploaded

            info.sampleRate = 10000
            assertTrue(sender.send())
            assertEquals(listOf("e1", "e2", "e3", "e4", "e5"), bodies)
            assertEquals(0, store.pendingEvents.size)
        } finally {
            server.stop(0)
        }
    }
}
