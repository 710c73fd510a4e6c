package unnamed

import android.app.Activity
import com.alipay.sdk.app.AuthTask
import com.garrilix.common.app.AppCommon
import com.garrilix.common.app.AppKT
import com.garrilix.common.model.callshow.ALiAccessTokenModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AlipayAuthTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun auth(result: Map<String, String>?): List<ALiAccessTokenModel> {
        val posted = mutableListOf<ALiAccessTokenModel>()
        AppKT.aLiAccessToken.observeForever { posted += it }
        val before = posted.size
        AuthTask.setNextResult(result)
        AppCommon.isLoading = true
        AlipayAuthHelper.getInstance().startAlipayAuth("app_id=1&scope=auth_user", activity)
        val end = System.currentTimeMillis() + 5000
        while (AppCommon.isLoading && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            ShadowLooper.idleMainLooper()
        }
        assertFalse(AppCommon.isLoading)
        return posted.drop(before)
    }

    @Test
    fun tokenIsPostedOnStatus9000AndCode200Only() {
        val token = auth(mapOf("resultStatus" to "9000",
            "result" to "success=true&result_code=200&auth_code=\"A1\"&user_id=\"U1\"&alipay_open_id=\"O1\""))
        assertEquals(listOf(ALiAccessTokenModel("U1", "O1", "A1")), token)
        assertEquals(emptyList<ALiAccessTokenModel>(), auth(mapOf("resultStatus" to "9000", "result" to "result_code=1005")))
        assertEquals(emptyList<ALiAccessTokenModel>(), auth(null)) // the stand-in answers "cancelled"
    }
}
