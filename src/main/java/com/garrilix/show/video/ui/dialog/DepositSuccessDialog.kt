package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.TextView
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * Tells the user the withdrawal went through, with the amount; "我知道了" closes it.
 */
@SuppressLint("ViewConstructor")
class DepositSuccessDialog(context: Context, private val money: Double?) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_deposit_success

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvMoney).text = String.format("%.2f元", money ?: 0.0)
        findViewById<View>(R.id.tvOk).setOnClickListener { dismiss() }
    }
}
