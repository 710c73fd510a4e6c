package com.garrilix.mvvm.base

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import java.lang.reflect.ParameterizedType

/** The view model named by the first generic argument of the screen's base class. */
@Suppress("UNCHECKED_CAST")
fun <VM : BaseViewModel> ViewModelStoreOwner.createViewModel(): VM {
    var type: Class<*> = javaClass
    while (true) {
        val parent = type.genericSuperclass
        if (parent is ParameterizedType) {
            val arg = parent.actualTypeArguments[0]
            if (arg is Class<*> && BaseViewModel::class.java.isAssignableFrom(arg)) {
                return ViewModelProvider(this).get(arg as Class<VM>)
            }
        }
        type = type.superclass
    }
}
