package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentAboutUsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.AppConfig
import unnamed.AppUtils

/**
 * 关于我们: the app's version and the pages saved by the user view models (用户协议, 隐私政策,
 * 应用权限说明).
 */
class AboutUsFragment : BaseDbFragment<BaseViewModel, FragmentAboutUsBinding>() {

    override fun layoutId(): Int = R.layout.fragment_about_us

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setAboutUsListener(AboutUsListener())
        mDatabind.titleBar.titleBar.setTitle("关于我们")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {}

            override fun onRightClick(view: View) {}
        })
        mDatabind.versionText.text = "当前版本 v" + AppUtils.getVersionName(mActivity)
    }

    private fun openPage(key: String) {
        val url = AppConfig.getString(key)
        if (!TextUtils.isEmpty(url)) WebViewActivity.start(mActivity, url, key, false)
    }

    inner class AboutUsListener {
        fun onUserAgreementClick() = openPage("用户协议")

        fun onPrivacyClick() = openPage("隐私政策")

        fun onPolicyClick() = openPage("应用权限说明")
    }
}
