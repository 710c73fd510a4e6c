package com.garrilix.common.app

import android.content.pm.ApplicationInfo
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import unnamed.AppConfig

/**
 * The app's Application: the app-wide handle (AppCommon.instance), its flags, the activity stack
 * (AccountManager) and the user's consent (initCore).
 */
class AppCommon : BaseApplication() {

    /** The open activities. */
    val accountManager = AccountManager()

    /** Set while the splash ad is on screen. */
    var isSplashShowing = false

    /** Set while the user is in a system page the app opened (settings, wallpaper chooser). */
    var isSettingFlag = false

    /** Set while a permission page of the app is in front. */
    var isActive = false

    /** Cleared when the main screen comes back. */
    var flag = false

    /** Paid member (no ads). Nothing in the app grants it. */
    var isVip = false

    /** The content SDK (the earn tab's draw feed) has been started. */
    private var isContentSdkStarted = false

    /** The account was disabled by the server. */
    var isAccountLocked = false

    /** The user agreed to the user agreement and the privacy policy. */
    val isPrivacyAccepted: Boolean
        get() = AppConfig.getBoolean(KEY_PRIVACY_ACCEPTED)

    val isPrivacyAgreed: Boolean
        get() = isPrivacyAccepted

    fun isVipUser() = isVip

    fun setPending(pending: Boolean) {
        isSettingFlag = pending
    }

    fun setLiveWallpaperSet(set: Boolean) {
        isSettingFlag = set
    }

    fun setInForeground(inForeground: Boolean) {
        isActive = inForeground
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(accountManager)
        if (isPrivacyAccepted) initContentSdk()
    }

    /** Called once the user has agreed: remembers it, so later starts skip the agreement. */
    fun initCore() {
        AppConfig.putBoolean(KEY_PRIVACY_ACCEPTED, true)
        AppConfig.putBoolean("KEY_SHOW_GUIDE", false)
        initContentSdk()
    }

    /** Starts the content SDK once, after consent, at the content server the setting names (none when unset). */
    private fun initContentSdk() {
        if (isContentSdkStarted) return
        isContentSdkStarted = true
        DPSdk.init(this, null, DPSdkConfig(AppConfig.getString(KEY_CONTENT_SERVER_URL)))
    }

    companion object {
        const val KEY_PRIVACY_ACCEPTED = "KEY_PRIVACY_ACCEPTED"

        /** The content SDK's server (its address, as ApiClient's KEY_SERVER_URL is the app's). */
        const val KEY_CONTENT_SERVER_URL = "KEY_CONTENT_SERVER_URL"

        // every list's refresh layout loads more through its footer
        init {
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
        }

        lateinit var instance: AppCommon

        /** Set while the Alipay sign-in is running. */
        var isLoading = false

        /** Set while the withdraw page is open. */
        var inWithdrawPage = false
            private set

        fun setInWithdrawPage(open: Boolean) {
            inWithdrawPage = open
        }

        @JvmStatic
        fun isDebug() = instance.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

        /** No ads for paid members. */
        @JvmStatic
        fun isAdDisabled() = instance.isVip
    }
}
