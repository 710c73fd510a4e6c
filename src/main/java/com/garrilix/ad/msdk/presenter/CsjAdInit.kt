package com.garrilix.ad.msdk.presenter

import android.content.Context
import unnamed.MsdkInitHelper

/** Starts the ad SDK (once per process). */
object CsjAdInit {
    @JvmStatic
    fun init(context: Context) = MsdkInitHelper.init(context.applicationContext)
}
