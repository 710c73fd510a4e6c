package unnamed

import com.bytedance.sdk.dp.utils.InnerManager
import com.ttshell.sdk.api.TTObNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import android.app.Activity
import android.view.View
import org.robolectric.Robolectric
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

    @Test
    fun expressAdArrivesWrappedAndReportsItsEvents() {
        InnerManager.setContext(RuntimeEnvironment.getApplication())
        val ads = mutableListOf<AdObject>()
        val events = mutableListOf<String>()
        val adEvents = object : AdObject.AdListener {
            override fun onAdReady() { events += "ready" }
            override fun onAdShow(ad: AdObject) { events += "show" }
            override fun onAdClick(clickView: View?, ad: AdObject) { events += "click" }
            override fun onAdClose(closeView: View?, ad: AdObject) { events += "close" }
            override fun onRenderFail(ad: AdObject, msg: String?, code: Int) { events += "renderFail" }
            override fun onRenderSuccess(ad: AdObject, width: Float, height: Float) { events += "rendered ${width.toInt()}x${height.toInt()}" }
        }
        NativeExpressAdLoader(AdModel("express_slot", 1).setSize(300, 200)).load(object : AdLoader.AdLoadListener {
            override fun onAdLoaded(list: List<AdObject>) { ads += list; (list[0] as ExpressAdWrapper).setListener(adEvents) }
            override fun onAdError(code: Int, msg: String?) {}
        })
        ShadowLooper.idleMainLooper()
        val ad = ads[0]
        assertTrue(ad is ExpressAdWrapper)
        assertEquals(listOf("rendered 300x200", "show"), events)
        events.clear()
        val dislike = object : AdObject.AdEventListener {
            override fun onAdShow() {}
            override fun onAdClose() {}
            override fun onError(code: Int, msg: String?) {}
            override fun onDislikeShow() { events += "dislikeShow" }
            override fun onDislikeCancel() { events += "dislikeCancel" }
        }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        ad.bindActivity(activity, dislike)
        ad.adView.performClick()
        (ad as ExpressAdWrapper).showDislikeDialog(activity, dislike)
        ad.setVideoPlayListener(object : AdObject.VideoPlayListener {
            override fun onReady() { events += "ready" }
            override fun onStart() { events += "start" }
            override fun onComplete(duration: Long) { events += "complete" }
        })
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("dislikeShow", "dislikeCancel", "dislikeShow", "dislikeCancel", "ready", "start", "complete"), events)
        assertNotNull(ad.extraInfo)
    }
}
