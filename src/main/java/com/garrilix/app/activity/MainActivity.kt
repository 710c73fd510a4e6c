/*
 * Hosts the main screen: a pager driven by a bottom navigation bar whose menu is built at runtime
 * with four or five tabs, chosen by two AppConfig flags read when the activity is constructed.
 * initView wires the binding and builds the menu. It then requests the server version, registers
 * notifications, shows the ad presenter if privacy was agreed, and schedules a permission request
 * six seconds later. The version reply comes back through the LiveData observed in createObserver
 * and may open an update dialog. Selecting a tab moves the pager without animation and reports the
 * shown fragment to analytics once per change. The permission tip popup opens just before the
 * system request and is dismissed on its result or on destroy.
 */
package com.garrilix.app.activity

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.garrilix.ad.msdk.presenter.MsdkAdPresenter
import com.garrilix.app.ext.custom
import com.garrilix.app.ext.initMain
import com.garrilix.app.viewmodel.MainViewModel
import com.garrilix.call.show.databinding.ActivityMainBinding
import com.garrilix.common.app.AppCommon
import com.garrilix.common.app.AccountManager
import com.garrilix.mvvm.base.BaseDbActivity
import com.garrilix.mvvm.ext.setupMenuItems
import com.garrilix.show.video.service.PhoneVideoService.PhoneListenerService
import com.garrilix.show.video.ui.dialog.ExitToRetainDialog
import com.garrilix.show.video.ui.fragment.DrawVideoFragment
import com.garrilix.show.video.ui.fragment.SoundTypeFragment
import com.garrilix.show.video.ui.fragment.UserFragment
import com.garrilix.show.video.ui.fragment.VideoDetailsFragment
import com.garrilix.show.video.ui.fragment.VideoTypeFragment
import com.garrilix.show.video.util.UpdateDialogHelper
import com.garrilix.show.video.util.PermissionHelper
import com.lailiang.hhldx.R
import com.garrilix.show.R as ShowR
import unnamed.AnalyticsTracker
import unnamed.AppConfig
import unnamed.AppUtils
import unnamed.DeviceInfoHelper
import unnamed.DeviceInfoUtil
import unnamed.NotificationChannelHelper
import unnamed.NotificationHelper
import unnamed.NamedRunnable
import unnamed.StatusBarUtil
import unnamed.ThreadUtils
import java.util.ArrayList

@Route(path = "/library_mvvm/MainActivity")
class MainActivity : BaseDbActivity<MainViewModel, ActivityMainBinding>(), BottomNavigationView.OnNavigationItemSelectedListener {

    //权限弹窗
    private var popupWindow: PopupWindow? = null
    /**
     * Both flags are read once, at construction, so a changed config value only affects a new
     * activity instance; initView forces isShowMoneyTab to true when isIntentToMoneyTab is set, so
     * the opening jump to index 2 always happens in the five-tab layout.
     */
    private var isShowMoneyTab: Boolean = AppConfig.getBoolean("IS_SHOW_MONEY_TAB")
    private var isIntentToMoneyTab: Boolean = AppConfig.getBoolean("IS_INTENT_TO_MONEY_TAB")

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun createObserver() {
        super.createObserver()
        // Null replies are ignored, and any difference from the installed version code, higher or
        // lower, opens the update dialog; it is skipped once the activity is destroyed.
        mViewModel.sharedData().observe(this) {
            if (it != null) {
                if (it.version != AppUtils.getVersionCode()) {
                    if (!isActivityDestroyed()){
                        UpdateDialogHelper().checkUpdateFromActivity(this, it)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = ClickProxy()
        mDatabind.vm = mViewModel
        if (isIntentToMoneyTab) isShowMoneyTab = true
        // A null tint list makes the navigation view draw the icons in their own colors instead of
        // tinting them.
        mDatabind.bottomNavigation.itemIconTintList = null
        mDatabind.bottomNavigation.setOnNavigationItemSelectedListener(this)

        // Five-tab layout: every item uses order 0, so the menu keeps insertion order, and the
        // third item has an empty title.
        if (isShowMoneyTab) {
            mViewModel.showMoneyTab.value = true
            mDatabind.viewPager.custom(this)
            val menu = mDatabind.bottomNavigation.menu
            menu.add(0, ShowR.id.navigation_main, 0,resources.getString(ShowR.string.main_navigation_main))
            menu.add(0, ShowR.id.navigation_second, 0,resources.getString(ShowR.string.main_navigation_second))
            menu.add(0, ShowR.id.navigation_third, 0, "")
            menu.add(0, ShowR.id.navigation_four, 0,resources.getString(ShowR.string.main_navigation_four))
            menu.add(0, ShowR.id.navigation_five, 0,resources.getString(ShowR.string.main_navigation_five))
            mDatabind.bottomNavigation.setupMenuItems(
                ShowR.id.navigation_main,
                ShowR.id.navigation_second,
                ShowR.id.navigation_third,
                ShowR.id.navigation_four,
                ShowR.id.navigation_five
            )
        } else {
            // Four-tab layout: the ids shift down by one while the labels do not, so
            // navigation_third shows main_navigation_four and navigation_four shows
            // main_navigation_five; onNavigationItemSelected still maps each id to its own pager
            // index.
            mDatabind.viewPager.initMain(this)
            val menu = mDatabind.bottomNavigation.menu
            menu.add(0, ShowR.id.navigation_main, 0,resources.getString(ShowR.string.main_navigation_main))
            menu.add(0, ShowR.id.navigation_second, 0,resources.getString(ShowR.string.main_navigation_second))
            menu.add(0, ShowR.id.navigation_third, 0,resources.getString(ShowR.string.main_navigation_four))
            menu.add(0, ShowR.id.navigation_four, 0,resources.getString(ShowR.string.main_navigation_five))
            mDatabind.bottomNavigation.setupMenuItems(
                ShowR.id.navigation_main,
                ShowR.id.navigation_second,
                ShowR.id.navigation_third,
                ShowR.id.navigation_four
            )
        }

        if (isIntentToMoneyTab) {
            mDatabind.viewPager.setCurrentItem(2, false)
            // Setting selectedItemId invokes onNavigationItemSelected, which moves the pager to
            // index 2 again and records the tab change through onTabChanged(2).
            mDatabind.bottomNavigation.selectedItemId = ShowR.id.navigation_third
        }
        StatusBarUtil.setupStatusBar(this)

        // 加载应用版本信息
        loadAppVersion()
        // 初始化通知功能
        initNotifications()
        // 检查启动广告
        checkSplashAd()
        // Runs last; the actual check is posted with a 6000 ms delay, so it happens well after the
        // screen is set up.
        requestPhonePermissions()
    }

    private fun initNotifications() {
        val notifications = NotificationHelper.getInstance()
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // API 24 and above use register, with channels created first only on API 26+, where
        // channels exist; older devices go through registerLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannelHelper.createChannels(this)
            }
            notifications.register(this, notificationManager)
        } else {
            notifications.registerLegacy(this, notificationManager)
        }
    }

    private fun loadAppVersion() {
        // The reply is not returned here; it arrives through sharedData, which createObserver
        // compares against this same version code.
        mViewModel.requestVersion(AppUtils.getVersionCode().toString())
    }

    private fun checkSplashAd() {
        if (AppCommon.instance.isPrivacyAgreed) {
            MsdkAdPresenter.show(this)
        }
    }

    /**
     * Releasing back opens the retention dialog and consumes the event; exitApp runs only from the
     * dialog callback, and other keys go to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                ExitToRetainDialog(this) {
                    AccountManager.getInstance().exitApp()
                }.showDialog()
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    override fun onDestroy() {
        // Dismissing first stops a popup that is still showing from outliving the activity's
        // window.
        popupWindow?.dismiss()
        super.onDestroy()
    }

    /**
     * Assigned to the binding's click variable in initView; it has no members.
     */
    inner class ClickProxy {

    }

    @SuppressLint("ResourceAsColor")
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Each id maps to the pager index of its menu position, with no smooth scroll; true marks
        // the item selected, while an unknown id returns false and leaves the selection unchanged.
        // navigation_five exists only in the five-tab layout.
        return when (item.itemId) {
            ShowR.id.navigation_main -> {
                mDatabind.viewPager.setCurrentItem(0, false)
                onTabChanged(0)
                true
            }
            ShowR.id.navigation_second -> {
                mDatabind.viewPager.setCurrentItem(1, false)
                onTabChanged(1)
                true
            }
            ShowR.id.navigation_third -> {
                mDatabind.viewPager.setCurrentItem(2, false)
                onTabChanged(2)
                true
            }
            ShowR.id.navigation_four -> {
                mDatabind.viewPager.setCurrentItem(3, false)
                onTabChanged(3)
                true
            }
            ShowR.id.navigation_five -> {
                mDatabind.viewPager.setCurrentItem(4, false)
                onTabChanged(4)
                true
            }
            else -> false
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 1000 is the code passed by requestPhonePermissions; the tip popup is dismissed whatever
        // the user granted.
        if (requestCode == 1000) {
            popupWindow?.dismiss()
        }
    }
    @SuppressLint("ResourceType")
    override fun onResume() {
        super.onResume()
        // A non-empty SWITCH_MAIN_TYPE is a one-shot request: it sends the user back to the first
        // tab once and is then cleared.
        AppCommon.instance.flag = false
        if (!TextUtils.isEmpty(AppConfig.getString("SWITCH_MAIN_TYPE"))) {
            mDatabind.viewPager.setCurrentItem(0, false)
            // This triggers onNavigationItemSelected, so the return to index 0 is also recorded by
            // onTabChanged.
            mDatabind.bottomNavigation.selectedItemId = ShowR.id.navigation_main
            AppConfig.put("SWITCH_MAIN_TYPE", "")
        }
        // 在Activity中检查权限
        if (PermissionHelper.getInstance().isNotificationListenerEnabled(this)) {
            // 权限已开启，可以调用方法
            PhoneListenerService.initSystemCallCore()
        }
    }
    /**
     * Starts at -1 so that the first selection of any index, including 0, is tracked.
     */
    private var currentTabIndex = -1

    /**
     * tab切换监听，用于埋点
     */
    private fun onTabChanged(index: Int) {
        if (currentTabIndex == index) return
        currentTabIndex = index
        // If no fragment has that tag, or it is none of the five types, nothing is sent, but
        // currentTabIndex is already updated, so reselecting the same index will not retry.
        val frag = supportFragmentManager.findFragmentByTag("f${index}")
        if (frag is VideoDetailsFragment) {
            AnalyticsTracker.getInstance().track(AppCommon.instance, "hhld_homepage")
        } else if (frag is VideoTypeFragment) {
            AnalyticsTracker.getInstance().track(AppCommon.instance, "hhld_classification")
        } else if (frag is DrawVideoFragment) {
            AnalyticsTracker.getInstance().track(AppCommon.instance, "hhld_makemoney")
        } else if (frag is SoundTypeFragment) {
            AnalyticsTracker.getInstance().track(AppCommon.instance, "hhld_thebell")
        } else if (frag is UserFragment) {
            AnalyticsTracker.getInstance().track(AppCommon.instance, "hhld_Personalcenter")
        }
    }
    private fun showPermissionTips() {
        // Showing a popup needs a live window; a finishing or destroyed activity skips the tip
        // entirely.
        if (window == null || isFinishing || isActivityDestroyed()){
            return
        }
        try {
            val view: View = LayoutInflater.from(this).inflate(R.layout.window_permissions_tips, null)
            val textView: TextView = view.findViewById(R.id.textTv)
            val tip = "为了能正常读取设备号码，保证您能正常保存图片、视频或者缓存信息到手机上使用，我们会向系统申请“读取手机状态和写入外部存储卡权限”。"
            textView.text = tip
            // The last argument makes the popup focusable, and the interceptor returns false, so
            // touches are handled normally.
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.isTouchable = true
            popupWindow?.setTouchInterceptor { _, _ ->
                false
            }
            // A background drawable, here a fully transparent one, is set so the popup draws
            // without a visible frame.
            popupWindow?.setBackgroundDrawable(ColorDrawable(0))
            // Anchored to the decor view at top center, 50 dp below the top after conversion to
            // pixels.
            popupWindow?.showAtLocation(window.decorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DeviceInfoUtil.dpToPx(this,50f))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    @TargetApi(23)
    fun requestPhonePermissions() {
        // The check runs 6 * 1000 = 6000 ms later, so it first checks again that the activity is
        // still alive.
        ThreadUtils.postDelayed(object : NamedRunnable() {
            override fun run() {
                if (this@MainActivity.isActivityDestroyed() || this@MainActivity.isFinishing) {
                    return
                }
                // Only permissions not yet granted are requested. For example, if only
                // READ_PHONE_STATE is granted, the request holds just WRITE_EXTERNAL_STORAGE. If
                // both are granted, no popup or request appears.
                val permissions = ArrayList<String>()
                if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.READ_PHONE_STATE)
                }
                if (ContextCompat.checkSelfPermission(this@MainActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                // DeviceInfoHelper.init runs on every delayed pass, whether or not permissions are
                // missing.
                DeviceInfoHelper.init()
                if (permissions.isNotEmpty()) {
                    showPermissionTips()
                    this@MainActivity.requestPermissions(permissions.toTypedArray(), 1000)
                }
            }
        }, (6 * 1000).toLong())

    }
}
