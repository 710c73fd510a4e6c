package unnamed

import com.pandora.common.env.Env
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoSettingManagerTest {

    @Test
    fun settingsAreFetchedFromTheSettingsHostAndReplayedToLateListeners() {
        val queries = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/vod/settings/v1") { ex ->
                synchronized(queries) { queries += ex.requestURI.query }
                val body = """{"code":0,"data":{"vod":{"preload":1}}}""".toByteArray()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            start()
        }
        try {
            AppConfig.putString("KEY_VOD_SETTINGS_HOST", "127.0.0.1:${server.address.port}")
            Env.init(RuntimeEnvironment.getApplication(), "1234", "hhldx", "china", null)
            val early = mutableListOf<JSONObject>()
            VideoSettingManager.addListener { early += it }
            VideoSettingManager.scheduleFetch()
            ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS)
            assertEquals(0, synchronized(queries) { queries.size })
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
            val end = System.currentTimeMillis() + 5000
            while (early.isEmpty() && System.currentTimeMillis() < end) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
            assertEquals(1, early[0].getJSONObject("vod").getInt("preload"))
            val query = queries.single()
            assertTrue(query, query.contains("aid=1234") && query.contains("app_name=hhldx") && query.contains("region=cn-north-1"))
            val late = mutableListOf<JSONObject>()
            VideoSettingManager.addListener { late += it }
            assertEquals(early, late)

            // an AppLog client without its device id yet: the fetch waits for the id
            var idListener: Env.DeviceIdListener? = null
            var deviceId = ""
            Env.init(RuntimeEnvironment.getApplication(), "1234", "hhldx", "china", object : Env.AppLogClient {
                override fun getDeviceId() = deviceId
                override fun setAppLogListener(listener: Env.DeviceIdListener) { idListener = listener }
            })
            VideoSettingManager.scheduleFetch()
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
            assertEquals(1, synchronized(queries) { queries.size })
            deviceId = "d1"
            idListener!!.onDeviceIdReady("d1")
            val end2 = System.currentTimeMillis() + 5000
            while (early.size < 2 && System.currentTimeMillis() < end2) {
                Thread.sleep(10)
                ShadowLooper.idleMainLooper()
            }
            assertTrue(synchronized(queries) { queries[1] }.contains("device_id=d1"))
        } finally {
            server.stop(0)
        }
    }
}
