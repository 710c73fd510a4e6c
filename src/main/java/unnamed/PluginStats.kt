package unnamed

import android.os.Bundle
import com.apm.applog.AppLog
import com.bytedance.sdk.dp.utils.InnerManager

/** Counts the live plugin's starts in AppLog. */
object PluginStats {
    fun reportInitStart(host: String) = report("live_init_start", host, null)

    fun reportInitSuccess(host: String) = report("live_init_success", host, null)

    fun reportInitBlocked(host: String, reason: String) = report("live_init_blocked", host, reason)

    private fun report(event: String, host: String, reason: String?) =
        AppLog.getInstance(InnerManager.getContext()).onEventV3(event, Bundle().apply {
            putString("plugin", host)
            reason?.let { putString("reason", it) }
        })
}
