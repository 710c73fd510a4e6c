package unnamed

import com.apm.applog.AppLog
import com.bytedance.sdk.dp.utils.InnerManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EventReporterTest {

    @Test
    fun eventsAreBuiltFromSceneAndSource() {
        InnerManager.setContext(RuntimeEnvironment.getApplication())
        val log = AppLog.getInstance(null)
        log.flush()
        val item = FeedItemModel()
        EventReporter.reportDislike("draw", "tk", mapOf("from" to "x"), item, 3, 1, "detail")
        EventReporter.reportDislike("draw", "tk", null, null, 3, 1, "detail")
        item.setOutside(true)
        EventReporter.reportAppEvokeForCard("card", item, 13, "tk", 2, null)
        assertEquals(listOf("rt_dislike", "app_evoke"), log.events)
        val (dislike, evoke) = log.params
        assertEquals(listOf("click_headline", "feed", "__all__", "image_card", "x", "tk"),
            listOf("enter_from", "list_entrance", "category_name", "component_type", "from", "token").map { dislike.getString(it) })
        assertEquals(listOf("click_outside", "more_shortvideo", "image_card", "3.7.0.1"),
            listOf("enter_from", "list_entrance", "component_type", "sdk_version").map { evoke.getString(it) })
    }
}
