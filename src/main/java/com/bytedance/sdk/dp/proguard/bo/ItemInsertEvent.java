package com.bytedance.sdk.dp.proguard.bo;

import unnamed.FeedItemModel;
import unnamed.QueuedTask;

/**
 * A video came to a card list (the strip takes it when it has none left).
 */
public class ItemInsertEvent extends QueuedTask {
    private final FeedItemModel item;

    public ItemInsertEvent(FeedItemModel item) {
        this.item = item;
    }

    public FeedItemModel getItem() {
        return item;
    }
}
