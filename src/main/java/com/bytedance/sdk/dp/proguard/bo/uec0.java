package com.bytedance.sdk.dp.proguard.bo;

import org.greenrobot.eventbus.EventBus;

import unnamed.CacheItem;

/**
 * Follow result event: whether the request succeeded, whether it was an unfollow, the author id and
 * the author. ᚏ() posts it on the app's event bus.
 */
public class uec0 {
    public boolean success;
    public boolean unfollow;
    public String id;
    public CacheItem item;

    public void བྷ(boolean success) {
        this.success = success;
    }

    public void ឮ(boolean unfollow) {
        this.unfollow = unfollow;
    }

    public void ፁ(String id) {
        this.id = id;
    }

    public void ჱ(CacheItem item) {
        this.item = item;
    }

    public void ᚏ() {
        EventBus.getDefault().post(this);
    }
}
