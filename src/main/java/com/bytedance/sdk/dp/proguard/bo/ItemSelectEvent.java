package com.bytedance.sdk.dp.proguard.bo;

import unnamed.FeedItemModel;
import unnamed.QueuedTask;

/**
 * The draw player shows this video: cards and banners opened from it follow.
 */
public class ItemSelectEvent extends QueuedTask {
    private final FeedItemModel item;

    public ItemSelectEvent(FeedItemModel item) {
        this.item = item;
    }

    public FeedItemModel getItem() {
        return item;
    }
}
