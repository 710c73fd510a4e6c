package com.garrilix.mvvm.ext

import com.google.android.material.bottomnavigation.BottomNavigationView

/** The tabs of a bottom bar: a long press selects nothing and shows no tool-tip. */
fun BottomNavigationView.setupMenuItems(vararg ids: Int) {
    ids.forEach { id -> findViewById<android.view.View>(id)?.setOnLongClickListener { true } }
}
