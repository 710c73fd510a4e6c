package com.garrilix.show.video.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.garrilix.show.R

/**
 * Confirms turning the call show off: "确定关闭" runs onConfirm, "取消" (or back) runs onCancel.
 */
class CloseCallShowDialog(
    activity: Activity,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_close_call_show)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setOnCancelListener { onCancel() }
        findViewById<View>(R.id.tvConfirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
        findViewById<View>(R.id.tvCancel).setOnClickListener { cancel() }
    }
}
