package com.garrilix.show.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.mvvm.base.createViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * A page with a plain layout: inflates [layoutId], creates the view model from the generic
 * argument, then calls [initView] and [initData].
 */
abstract class BaseVideoFragment<VM : BaseViewModel> : Fragment() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = createViewModel()
        initView(savedInstanceState)
        initData()
    }

    fun <T : View> findViewById(id: Int): T = requireView().findViewById<T>(id)!!

    fun <T : View> findView(id: Int): T = findViewById(id)

    /** True once the page is no longer attached to a live activity: late callbacks do nothing. */
    fun isFragmentInvalid(): Boolean = !isAdded || activity?.let { it.isFinishing || it.isDestroyed } ?: true

    fun isFragmentUnavailable() = isFragmentInvalid()
}
