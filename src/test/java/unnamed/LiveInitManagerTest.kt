package unnamed

import com.bytedance.sdk.dp.IDPLiveTokenInjectionAuth
import com.bytedance.sdk.dp.ILiveListener
import com.bytedance.sdk.dp.core.DevInfo
import com.bytedance.sdk.dp.live.vod.TTLiveCardHelper
import com.bytedance.sdk.dp.utils.InnerManager
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LiveInitManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<Boolean>()
    private val listener = ILiveListener { results += it }

    @After
    fun tearDown() {
        TTLiveCardHelper.setInitNeverFinishes(false)
        CachedStringList.getInstance().items = emptyList()
    }

    @Test
    fun liveInitStopsAfterFiveFailedInits() {
        InnerManager.setContext(app)
        TTLiveCardHelper.setInitNeverFinishes(true)
        repeat(6) { LiveInitManager.instance.initLive(app, listener, javaClass.classLoader!!, "live_a") }
        assertEquals(listOf(false), results) // five attempts never answered, the sixth refused
        TTLiveCardHelper.setInitNeverFinishes(false)
        repeat(4) { LiveInitManager.instance.initLive(app, listener, javaClass.classLoader!!, "live_b") }
        assertEquals(listOf(false, true, true, true, true), results) // each success resets the count
    }

    @Test
    fun blockedHostIsRefused_tokenAuthStartsDouYinSdk() {
        InnerManager.setContext(app)
        CachedStringList.getInstance().items = listOf("live_c")
        LiveInitManager.instance.initLive(app, listener, javaClass.classLoader!!, "live_c")
        assertEquals(listOf(false), results)
        DevInfo.sLiveConfig.clientKey = "dy_key"
        DevInfo.sLiveConfig.IDPLiveTokenInjectionAuth = object : IDPLiveTokenInjectionAuth {}
        LiveInitManager.instance.initLive(app, listener, javaClass.classLoader!!, "live_d")
        assertEquals(listOf(false, true), results)
        assertEquals("dy_key", DouYinOpenApiFactory.getConfig().clientKey)
        assertTrue(TTLiveCardHelper.getLastParam().injectionAuth is InjectionAuth)
    }
}
