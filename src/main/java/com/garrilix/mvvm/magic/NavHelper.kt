package com.garrilix.mvvm.magic

import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows one of several tabs' fragments in [containerId]: each tab's fragment is made the first time
 * it is selected and kept (hidden) while another is shown. The listener hears every change.
 */
class NavHelper<T>(
    private val context: Context?,
    private val containerId: Int,
    private val fragmentManager: FragmentManager,
    private val listener: OnNavChangedListener<T>?
) {
    private val tabs = SparseArray<Tab<T>>()
    private var current: Tab<T>? = null

    fun add(index: Int, tab: Tab<T>): NavHelper<T> {
        tabs.put(index, tab)
        return this
    }

    fun getCurrentTab() = current

    /**
     * Shows the tab at [index]; an index with no tab does nothing. The listener hears the change
     * before a new tab's fragment is made, so what it stores is there when the fragment starts.
     */
    fun select(index: Int): Boolean {
        val tab = tabs.get(index) ?: return false
        val old = current
        if (tab === old) return true
        current = tab
        listener?.onNavChanged(tab, old)
        val tx = fragmentManager.beginTransaction()
        old?.fragment?.let { tx.hide(it) }
        val fragment = tab.fragment
        if (fragment == null) {
            val made = fragmentManager.fragmentFactory.instantiate(tab.fragmentClass.classLoader!!, tab.fragmentClass.name)
            made.arguments = Bundle()
            tab.fragment = made
            tx.add(containerId, made, tab.fragmentClass.name + index)
        } else {
            tx.show(fragment)
        }
        tx.commitNowAllowingStateLoss()
        return true
    }

    class Tab<T>(val fragmentClass: Class<out Fragment>, val extra: T) {
        internal var fragment: Fragment? = null
    }

    interface OnNavChangedListener<T> {
        fun onNavChanged(newNav: Tab<T>?, oldNav: Tab<T>?)
    }
}
