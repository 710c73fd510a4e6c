package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.binioter.guideview.Component

/** The set-video guide's words above the highlighted button (guide switch 1). */
open class GuideTipComponent(private val tip: String = "点这里，把视频设为来电秀") : Component {
    override fun getView(inflater: LayoutInflater): View = TextView(inflater.context).apply {
        text = tip
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        textSize = 16f
        setPadding(24, 16, 24, 16)
    }

    override fun getAnchor() = Component.ANCHOR_TOP

    override fun getFitPosition() = Component.FIT_CENTER

    override fun getXOffset() = 0

    override fun getYOffset() = -10
}

/** The set-video guide's pointer to the highlighted button (guide switch 0): a tap sets the video. */
class GuideHighlightComponent : GuideTipComponent("点一下，立即设置")
