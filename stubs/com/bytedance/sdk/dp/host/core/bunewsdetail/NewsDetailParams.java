// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): what the news detail page opens.
package com.bytedance.sdk.dp.host.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import unnamed.FeedItemModel;

public class NewsDetailParams {
    public boolean mDelay;
    public int mDelayTime;
    public FeedItemModel mFeed;
    public String mCategory;
    public DPWidgetNewsParams mParams;

    public static NewsDetailParams getInstance() {
        return new NewsDetailParams();
    }

    public NewsDetailParams setDelay(boolean delay, int time) {
        mDelay = delay;
        mDelayTime = time;
        return this;
    }

    public NewsDetailParams setFeed(FeedItemModel feed) {
        mFeed = feed;
        return this;
    }

    public NewsDetailParams setCategory(String category) {
        mCategory = category;
        return this;
    }

    public NewsDetailParams setParams(DPWidgetNewsParams params) {
        mParams = params;
        return this;
    }
}
