package com.garrilix.common.app

import android.app.Application

/** The application as the shared screens reach it: BaseApplication.instance. */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: BaseApplication
    }
}
