package com.garrilix.ad.msdk

import android.content.Context
import com.garrilix.common.app.AppCommon
import unnamed.AppConfig
import unnamed.DeviceInfoUtil

/** The ad layer's handle on the app: its context, channel, device id and debug flag. */
class AdContextProvider private constructor() {

    /** The distribution channel, a deployment setting. */
    fun getChannel(): String = AppConfig.getString("KEY_CHANNEL")

    fun getDeviceId(): String? = DeviceInfoUtil.getAndroidId()

    fun getString(resId: Int): String = getContext().getString(resId)

    companion object {
        private val INSTANCE = AdContextProvider()

        @JvmStatic
        fun getInstance() = INSTANCE

        @JvmStatic
        fun getContext(): Context = AppCommon.instance

        @JvmStatic
        fun isDebug() = AppCommon.isDebug()
    }
}
