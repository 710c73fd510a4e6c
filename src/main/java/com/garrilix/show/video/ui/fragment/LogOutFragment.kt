package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.AccountManager
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentLogOutBinding
import com.garrilix.show.video.viewmodel.LogOutViewModel
import unnamed.AppConfig

/**
 * 注销账户: the cancellation terms (the "注销" page saved by the user view models), an agree tick
 * and the log-out button, which is enabled only while the tick is set.
 */
class LogOutFragment : BaseDbFragment<LogOutViewModel, FragmentLogOutBinding>() {

    override fun layoutId(): Int = R.layout.fragment_log_out

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.titleBar.titleBar.setTitle("注销账户")
        mDatabind.titleBar.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View) {
                activity?.finish()
            }

            override fun onTitleClick(view: View) {}

            override fun onRightClick(view: View) {}
        })
        val url = AppConfig.getString("注销")
        if (!TextUtils.isEmpty(url)) mDatabind.webView.loadUrl(url)
        mViewModel.visibilityLiveData.value = true
        mViewModel.enabledLiveData.value = false
    }

    inner class ProxyClick {
        /** 注销: forgets the user's settings and leaves the app. */
        fun onFirstClick() {
            if (mViewModel.enabledLiveData.value == true) AccountManager.getInstance().logout()
        }

        /** The agree tick. */
        fun onSecondClick() {
            mViewModel.enabledLiveData.value = mViewModel.enabledLiveData.value != true
        }
    }
}
