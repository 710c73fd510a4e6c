package com.garrilix.show.video.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import com.garrilix.show.R

/**
 * Asks before leaving: "再看看" keeps the user here, "退出" runs onExit.
 */
class ExitToRetainDialog(private val activity: Activity, private val onExit: () -> Unit) : Dialog(activity) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exit_to_retain)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        findViewById<View>(R.id.tvStay).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvExit).setOnClickListener {
            dismiss()
            onExit()
        }
    }

    fun showDialog() {
        if (!activity.isFinishing && !isShowing) {
            show()
        }
    }
}
