package com.bytedance.sdk.dp.proguard.binder;

/**
 * One row type of BaseItemAdapter: its layout (an Integer layout id or a ready View), which data it
 * takes, how it binds and how it handles clicks.
 */
public abstract class ItemBinder {

    public abstract Object getLayoutId();

    public abstract boolean matchesItem(Object item, int position);

    public abstract void bindItem(BindingHolder holder, Object item, int position);

    public void onClick(BindingHolder holder, Object item, int position) {
    }

    public boolean onLongClick(BindingHolder holder, Object item, int position) {
        return false;
    }
}
