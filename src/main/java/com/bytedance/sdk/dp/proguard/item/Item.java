/*
 * Base class for one row: wraps a data value, names the layout to inflate, binds itself into an
 * ItemViewHolder and reacts to clicks. The adapter uses getLayoutId as the view type and calls
 * isSameItem and isSameContent while diffing. The holder calls bind or bindWithPayloads, and later
 * onRecycled, which together drive the recycled flag.
 */
package com.bytedance.sdk.dp.proguard.item;

import android.view.View;

import java.util.List;

public abstract class Item<T> {
    protected T data;
    /**
     * Set by onRecycled and cleared by bindWithPayloads; a plain bind leaves it unchanged.
     */
    protected boolean recycled = false;

    public Item(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * 布局 layout id
     */
    public abstract int getLayoutId();

    /**
     * 绑定数据
     */
    public abstract void bind(ItemViewHolder holder);

    /**
     * 带 payloads 绑定数据
     */
    public void bindWithPayloads(ItemViewHolder holder, List<Object> payloads) {
        // The default ignores the payloads and does a full bind; subclasses can override it to
        // update only what changed.
        recycled = false;
        bind(holder);
    }

    /**
     * layout 视图已 inflate
     */
    public void onViewInflated(View view) {

    }

    /**
     * 回收视图
     */
    public void onRecycled(ItemViewHolder holder) {
        recycled = true;
    }

    public void onClick(ItemViewHolder holder, int position) {
    }

    public boolean onLongClick(ItemViewHolder holder, int position) {
        return false;
    }

    /**
     * 是相同项目，用于 DIFF 比较
     */
    public boolean isSameItem(Item<T> other) {
        // By default any two Items of the same class and layout count as the same row.
        return this.getClass() == other.getClass()
                && this.getLayoutId() == other.getLayoutId();
    }

    /**
     * 是相同的内容，用于 DIFF 比较
     */
    public boolean isSameContent(Item<T> other) {
        // Data is compared by reference, so two distinct but equal data objects count as changed
        // content and trigger a rebind.
        return this.getClass() == other.getClass()
                && this.data == other.data;
    }
}
