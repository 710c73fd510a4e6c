/*
 * Centered popup that shows tips from a web page and offers a link to online support. onCreate
 * loads webUrl into the embedded WebView with JavaScript on and UTF-8 as the default encoding. The
 * service button opens serviceUrl in WebViewActivity and closes the popup. The close button only
 * dismisses it.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawTipsDialog(
    context: Context,            // 页面上下文（用于创建弹窗）
    private val webUrl: String,             // 提示内容网页地址
    private val serviceUrl: String           // 在线客服地址
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_with_draw_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        val webView = findViewById<WebView>(R.id.webview)
        webView.settings.run {
            javaScriptEnabled = true
            defaultTextEncodingName = "utf-8"
        }
        webView.loadUrl(webUrl)

        findViewById<View>(R.id.tvService).setOnClickListener {
            WebViewActivity.start(context, serviceUrl, "在线客服", false)
            // Dismissed after the support page is started, so the tips popup closes when the user
            // is sent on.
            dismiss()
        }

        findViewById<View>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
