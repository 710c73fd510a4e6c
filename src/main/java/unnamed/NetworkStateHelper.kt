package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

/**
 * A placeholder in [container] until the page's content replaces it (the page empties the
 * container then); a tap on it runs [retry].
 */
object NetworkStateHelper {
    @JvmStatic
    fun attach(activity: Activity?, container: ViewGroup, retry: () -> Unit) {
        if (activity == null) return
        container.removeAllViews()
        container.addView(TextView(activity).apply {
            text = "加载中，点击重试"
            gravity = Gravity.CENTER
            setOnClickListener { retry() }
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
