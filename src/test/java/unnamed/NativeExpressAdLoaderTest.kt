package unnamed

import com.bytedance.sdk.dp.utils.InnerManager
import com.ttshell.sdk.api.TTObNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NativeExpressAdLoaderTest {

    @Test
    fun expressAdsAreLoadedAndPassedOn_errorsToo() {
        InnerManager.setContext(RuntimeEnvironment.getApplication())
        val batches = mutableListOf<List<AdObject>>()
        val errors = mutableListOf<Int>()
        val listener = object : AdLoader.AdLoadListener {
            override fun onAdLoaded(ads: List<AdObject>) { batches += ads }
            override fun onAdError(code: Int, msg: String?) { errors += code }
        }
        NativeExpressAdLoader(AdModel("express_slot", 1).setCount(2)).load(listener)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(3, 3), batches.map { it.size })
        assertNotNull(batches[0][0].adView)
        TTObNative.sNextErrorCode = 20001
        NativeExpressAdLoader(AdModel("express_slot", 1)).load(listener)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(20001), errors)
    }
}
