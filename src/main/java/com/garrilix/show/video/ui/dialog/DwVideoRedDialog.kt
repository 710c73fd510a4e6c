package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The red packet of the earn tab: "立即领取" runs onGet, "放弃" runs onWaive; both close it.
 */
@SuppressLint("ViewConstructor")
class DwVideoRedDialog(
    context: Context,
    private val onGet: () -> Unit,
    private val onWaive: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_dw_video_red

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.tvGet).setOnClickListener {
            dismiss()
            onGet()
        }
        findViewById<View>(R.id.tvWaive).setOnClickListener {
            dismiss()
            onWaive()
        }
    }
}
