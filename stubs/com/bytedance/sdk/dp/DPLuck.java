// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): scenes of the red-packet ("luck") entry.
package com.bytedance.sdk.dp;

public class DPLuck {
    public static final String SCENE_NEWS_FEED_TABS = "news_feed_tabs";
}
