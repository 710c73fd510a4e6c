/*
 * Shows the settings page: two persisted switches, a permission status row, a list of about items
 * and, for non-VIP users, a banner ad. initView restores the switch states before attaching
 * listeners. initData loads user info and the build text, and the aboutList observer feeds the
 * adapter. onResume recounts missing permissions every time the page returns, so changes made on
 * the permission screen show up at once.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.garrilix.ad.msdk.presenter.AdPresenter
import com.garrilix.common.app.AppCommon
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecycler
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentUserBinding
import com.garrilix.show.video.ui.adapter.UserAdapter
import com.garrilix.show.video.ui.dialog.CloseCallShowDialog
import com.garrilix.show.video.util.PermissionHelper
import com.garrilix.show.video.viewmodel.UserViewModel
import unnamed.AdIds
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.SplashReloader
import unnamed.StatusBarUtil

class UserFragment : BaseDbFragment<UserViewModel, FragmentUserBinding>() {
    private val userAdapter by lazy { UserAdapter() }

    override fun createObserver() {
        super.createObserver()
        mViewModel.aboutList.observe(viewLifecycleOwner) { aboutCards ->
            userAdapter.setList(aboutCards)
        }
    }

    override fun initData() {
        mViewModel.loadUserInfo()
        // The build text comes from SplashReloader, separate from the v-prefixed version that
        // initView reads from AppUtils into settingsTitle.
        mViewModel.versionText.value = "Build:" + SplashReloader.getInstance().versionName()
        loadBannerAd()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.fragment = UserClickHandler()
        mDatabind.viewModel = mViewModel
        activity?.run {
            StatusBarUtil.setStatusHeight(mDatabind.flTranslucent, StatusBarUtil.getStatusBarHeight(this))
        }
        // States are restored before the listeners are attached, so this initial restore writes
        // nothing back to AppConfig.
        mDatabind.switchTwo.isChecked = AppConfig.instance.getBoolean("IS_WALLPAPER_AUDIO", false)
        mDatabind.switchOne.isChecked = AppConfig.instance.getBoolean("IS_DISPLAY_TO_SHOW", true)
        activity?.let {
            mViewModel.settingsTitle.value = "当前版本 v" + AppUtils.getVersionName(it)
        }
        mDatabind.switchTwo.setOnCheckedChangeListener { _, isChecked -> AppConfig.instance.putBoolean("IS_WALLPAPER_AUDIO", isChecked) }
        // Turning the switch on saves at once; turning it off only saves after the dialog's
        // confirm action. The cancel action sets the switch back to true, which fires this
        // listener again with isChecked true and so stores true.
        mDatabind.switchOne.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                AppConfig.instance.putBoolean("IS_DISPLAY_TO_SHOW", isChecked)
            } else {
                activity?.let {
                    CloseCallShowDialog(it,
                            { AppConfig.instance.putBoolean("IS_DISPLAY_TO_SHOW", isChecked) },
                            { mDatabind.switchOne.isChecked = true })
                            .show()
                }
            }
        }
        setupRecyclerView()

    }

    override fun layoutId(): Int = R.layout.fragment_user

    override fun onResume() {
        super.onResume()
        // A count of 3, for example, shows "3项待开启" together with the open-prompt text, while zero
        // hides the red dot. A negative count matches neither branch and leaves the fields as they
        // were.
        val size = PermissionHelper.getInstance().countMissingPermissions(context)
        if (size == 0) {
            mViewModel.loggedIn.value = false
            mViewModel.showRedDot.value = false
            mViewModel.phoneText.value = "查看"
        } else if (size > 0) {
            mViewModel.phoneText.value = "去开启"
            mViewModel.loggedIn.value = true
            mViewModel.accountText.value = "$size" + "项待开启"
            // Stays false once dismissPermissionTips has run, so the red dot is no longer shown,
            // though the count text still updates.
            if (AppConfig.instance.getBoolean("IS_SHOW_PERMISSIONS_TIPS", true)) {
                mViewModel.showRedDot.value = true //显示红点
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadBannerAd() {
        // VIP users get no banner, so frameLayoutOne stays empty.
        if (AppCommon.instance.isVip) return
        val adPresenter = AdPresenter(activity, AdIds.getBannerId(), 1)
        adPresenter.showBanner(mDatabind.frameLayoutOne, activity, "我的页面")
    }

    private fun setupRecyclerView() {
        mDatabind.rvSetting.initRecycler(
                GridLayoutManager(context, 1),
                userAdapter,
                false
        )
        // Every adapter item is an About. "关于我们" opens the in-app about screen. Any other
        // item opens its url in the web view, titled with its text.
        userAdapter.setOnItemClickListener { _, _, position ->
            if (userAdapter.data[position].text == "关于我们") {
                BaseReplaceFragmentActivity.start(AboutUsFragment(), activity)
            } else
                openWebView(
                        userAdapter.data[position].url,
                        userAdapter.data[position].text
                )
        }
    }

    /**
     * Passes url and title under the Url and Title keys, with Task fixed to Login, for
     * WebViewActivity to read.
     */
    private fun openWebView(url: String, title: String) {
        val intent = Intent(mActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("Url", url)
        bundle.putString("Task", "Login")
        bundle.putString("Title", title)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    inner class UserClickHandler {
        fun openSetPermission() {
            activity?.let {
                BaseReplaceFragmentActivity.start(SetPermissFragment(), it)
            }
        }

        /**
         * Hides the dot now and persists the choice, which onResume checks before showing the dot
         * again.
         */
        fun dismissPermissionTips() {
            mViewModel.showRedDot.value = false
            AppConfig.instance.putBoolean("IS_SHOW_PERMISSIONS_TIPS", false)
        }

        fun openMyCallShow() {
            activity?.let {
                BaseReplaceFragmentActivity.start(MyCallShowFragment(), it)
            }
        }

        fun openMyCollect() {
            activity?.let {
                BaseReplaceFragmentActivity.start(MyCollectFragment(), it)
            }
        }
    }
}
