package com.garrilix.mvvm.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A screen with a plain layout: sets [layoutId], creates the view model from the generic argument,
 * then calls [initView] and [createObserver].
 */
abstract class BaseNoDbActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun createObserver() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
        mViewModel = createViewModel()
        initView(savedInstanceState)
        createObserver()
    }

    internal open fun setContentLayout() = setContentView(layoutId())

    /** True once the activity is finishing or gone: callbacks that arrive late do nothing. */
    fun isActivityInvalid() = isFinishing || isDestroyed

    fun isActivityDestroyed() = isActivityInvalid()

    /** Shows [fragment] in the container [containerId], replacing what is there. */
    fun loadRootFragment(fragment: Fragment, containerId: Int) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    fun loadFragment(fragment: Fragment, containerId: Int) = loadRootFragment(fragment, containerId)
}
