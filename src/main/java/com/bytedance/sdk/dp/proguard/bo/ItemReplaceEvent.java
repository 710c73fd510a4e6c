package com.bytedance.sdk.dp.proguard.bo;

import unnamed.FeedItemModel;
import unnamed.QueuedTask;

/**
 * A video was replaced by another (null: removed); with no old video, a card was removed.
 */
public class ItemReplaceEvent extends QueuedTask {
    private final FeedItemModel oldItem;
    private final FeedItemModel newItem;

    public ItemReplaceEvent(FeedItemModel oldItem, FeedItemModel newItem) {
        this.oldItem = oldItem;
        this.newItem = newItem;
    }

    public FeedItemModel getOldItem() {
        return oldItem;
    }

    public FeedItemModel getNewItem() {
        return newItem;
    }
}
