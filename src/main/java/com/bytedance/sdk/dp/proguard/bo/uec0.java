package com.bytedance.sdk.dp.proguard.bo;

import unnamed.CacheItem;
import unnamed.QueuedTask;

/**
 * Follow result event: whether the request succeeded, whether it was an unfollow, the author id and
 * the author. ᚏ() posts it on the SDK's event bus.
 */
public class uec0 extends QueuedTask {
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
        enqueue();
    }
}
