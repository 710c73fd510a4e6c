// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): a native (API) content item the host gets.
package com.bytedance.sdk.dp.host.core.bunative;

import unnamed.FeedItemModel;

public class BaseNativeData {
    private final FeedItemModel mFeed;

    public BaseNativeData(FeedItemModel feed) {
        mFeed = feed;
    }
}
