/*
 * Asks the user to confirm an account-deletion request. show() does not display this view's own
 * content; it builds and shows a separate XPopup confirm dialog that uses the dialog_log_out_tips
 * layout. Only the confirm button is wired, and it leads to onConfirmClick.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ZeroArgFunction

@SuppressLint("ViewConstructor")
class LogOutTipsDialog(
    context: FragmentActivity,            // 页面上下文（用于创建弹窗）
    private val confirmCallback: ZeroArgFunction<Unit>     // 确认注销后的回调
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // The returned popup is the built confirm dialog. No cancel listener is given, so
        // cancelling just closes it without calling back.
        return XPopup.Builder(context)
            .asConfirm(
                "注销账号",
                "您正在操作账户注销申请，15天内您的账号将被注销成功。注销完成后，该设备无法再次注册使用App，账户内所有信息也将被一起清空，请您谨慎操作。",

                "",
                "",
                { onConfirmClick() },
                null,
                false,
                R.layout.dialog_log_out_tips
            )
            .show()
    }

    private fun onConfirmClick() {
        dismiss()
        // The callback runs after dismiss(), so the caller acts once the popup is already closing.
        confirmCallback.invoke()
    }
}
