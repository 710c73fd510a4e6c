/*
 * Tool variant of the main screen: a fixed three-tab bottom navigation over a pager set up by
 * initToolMain. A boolean from appCommon().sharedEvents switches the bar between a translucent
 * dark and an opaque white background. Back opens the retention dialog, which closes only this
 * activity. Each resume returns to the first tab while SWITCH_MAIN_TYPE is non-empty, and starts
 * the call core when notification listener access is enabled.
 */
package com.garrilix.app.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garrilix.app.ext.initToolMain
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.databinding.ActivityToolMainBinding
import com.garrilix.common.app.appCommon
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupMenuItems
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import com.garrilix.show.video.util.PermissionHelper
import com.lailiang.hhldx.R
import com.garrilix.show.R as ShowR
import unnamed.AppConfig

@Route(path = "/library_mvvm/ToolMainActivity")
class ToolMainActivity : BaseDbActivity<MainViewModel, ActivityToolMainBinding>(), BottomNavigationView.OnNavigationItemSelectedListener {

    override fun layoutId(): Int {
        return R.layout.activity_tool_main
    }

    override fun createObserver() {
        super.createObserver()
        // True gives "#33000000", black at alpha 0x33 (51 of 255, about 20%); false gives opaque
        // white.
        appCommon().sharedEvents.observeInActivity(this) {
            if (it) {
                mDatabind.bottomNavigation.setBackgroundColor(Color.parseColor("#33000000"))
            } else {
                mDatabind.bottomNavigation.setBackgroundColor(Color.parseColor("#ffffff"))
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.viewPager.initToolMain(this)
        mDatabind.bottomNavigation.setOnNavigationItemSelectedListener(this)
        // Only three ids are mapped, so pager indexes stay within 0 to 2.
        mDatabind.bottomNavigation.setupMenuItems(ShowR.id.navigation_main,ShowR.id.navigation_second,ShowR.id.navigation_third)
        afterInitView()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                ExitToRetainDialog(this) {
                    // Confirming only finishes this activity, rather than exiting the whole app.
                    finish()
                }.showDialog()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Ids map to pager indexes 0 to 2 without animation; an unknown id returns false and
        // leaves the selection unchanged.
        return when (item.itemId) {
            ShowR.id.navigation_main -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                true
            }
            ShowR.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                true
            }
            ShowR.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                true
            }
            else -> false
        }
    }

    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // The value is not cleared here, so every resume returns to the first tab while it stays
        // non-empty; setCurrentItem(0) uses the pager's default smooth scroll.
        if (!TextUtils.isEmpty(AppConfig.getString("SWITCH_MAIN_TYPE"))) {
            mDatabind.viewPager.setCurrentItem(0)
            mDatabind.bottomNavigation.selectedItemId = ShowR.id.navigation_main
        }
        // 在Activity中检查权限
        if (PermissionHelper.getInstance().isNotificationListenerEnabled(this)) {
            // 权限已开启，可以调用方法
            PhoneListenerService.initSystemCallCore()
        }
    }

    // 工具版无需额外初始化
    private fun afterInitView() {}

}
