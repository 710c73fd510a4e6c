package com.garrilix.mvvm.ext

import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import unnamed.PageResult

/** A list: its layout manager and adapter; [nestedScroll] false leaves scrolling to the page. */
fun <A : RecyclerView.Adapter<*>> RecyclerView.initRecyclerView(
    layoutManager: RecyclerView.LayoutManager, adapter: A, nestedScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    this.adapter = adapter
    isNestedScrollingEnabled = nestedScroll
    return this
}

fun <A : RecyclerView.Adapter<*>> RecyclerView.init(lm: RecyclerView.LayoutManager, adapter: A, nestedScroll: Boolean = true) =
    initRecyclerView(lm, adapter, nestedScroll)

fun <A : RecyclerView.Adapter<*>> RecyclerView.initRecycler(lm: RecyclerView.LayoutManager, adapter: A, nestedScroll: Boolean = true) =
    initRecyclerView(lm, adapter, nestedScroll)

fun <A : RecyclerView.Adapter<*>> RecyclerView.setupRecyclerView(lm: RecyclerView.LayoutManager, adapter: A, nestedScroll: Boolean = true) =
    initRecyclerView(lm, adapter, nestedScroll)

@JvmName("setupRecyclerViewOf")
fun <A : RecyclerView.Adapter<*>> setupRecyclerView(rv: RecyclerView, lm: RecyclerView.LayoutManager, adapter: A, nestedScroll: Boolean = true) =
    rv.initRecyclerView(lm, adapter, nestedScroll)

/** A pager of [fragments] owned by [fragment]; the list may be filled later (then notify the adapter). */
fun ViewPager2.initViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int) = fragments[position]
        override fun getItemCount() = fragments.size
    }
    return this
}

fun ViewPager2.setupViewPager(fragment: Fragment, fragments: ArrayList<Fragment>) = initViewPager(fragment, fragments)

fun ViewPager2.initPager(fragment: Fragment, fragments: ArrayList<Fragment>) = initViewPager(fragment, fragments)

fun ViewPager2.initFragments(fragment: Fragment, fragments: ArrayList<Fragment>) = initViewPager(fragment, fragments)

/**
 * Tabs for [viewPager] titled by [titles] (read each time the navigator is notified): a tap shows
 * that page, a page change selects its tab. [adjustMode] spreads the tabs over the width; [style] 1
 * is white text (over video), others dark text.
 */
fun MagicIndicator.initMagicIndicator(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean = true, style: Int = 1) {
    val navigator = CommonNavigator(context)
    navigator.setAdjustMode(adjustMode)
    navigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size
        override fun getTitleView(context: android.content.Context, index: Int) = TextView(context).apply {
            text = titles[index]
            gravity = Gravity.CENTER
            setPadding(24, 0, 24, 0)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            val on = if (style == 1) Color.WHITE else Color.parseColor("#222222")
            val off = if (style == 1) Color.parseColor("#99FFFFFF") else Color.parseColor("#888888")
            setTextColor(android.content.res.ColorStateList(arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()), intArrayOf(on, off)))
            typeface = Typeface.DEFAULT_BOLD
            setOnClickListener { viewPager.currentItem = index }
        }
    })
    setNavigator(navigator)
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = this@initMagicIndicator.onPageSelected(position)
        override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) =
            this@initMagicIndicator.onPageScrolled(position, offset, offsetPixels)
        override fun onPageScrollStateChanged(state: Int) = this@initMagicIndicator.onPageScrollStateChanged(state)
    })
}

fun MagicIndicator.bindMagicIndicator(viewPager: ViewPager2, titles: List<String>) = initMagicIndicator(viewPager, titles)

fun MagicIndicator.bindIndicator(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean, style: Int) =
    initMagicIndicator(viewPager, titles, adjustMode, style)

fun MagicIndicator.initWithViewPager(viewPager: ViewPager2, titles: List<String>, adjustMode: Boolean, style: Int) =
    initMagicIndicator(viewPager, titles, adjustMode, style)

/**
 * One page of a list into its adapter and refresh layout: a refresh replaces the rows, a later page
 * is appended; the end of the list (a reply that is no success) stops load-more.
 */
fun <T> PageResult<T>.handlePageResult(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) {
    val rows = data ?: emptyList()
    if (isRefresh) {
        refreshLayout.finishRefresh()
        adapter.setList(rows)
    } else {
        adapter.addData(rows)
    }
    if (isSuccess) {
        if (!isRefresh) refreshLayout.finishLoadMore()
    } else {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}

fun <T> PageResult<T>.loadListData(adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    handlePageResult(adapter, refreshLayout)

@JvmName("loadListDataOf")
fun <T> loadListData(result: PageResult<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: SmartRefreshLayout) =
    result.handlePageResult(adapter, refreshLayout)
