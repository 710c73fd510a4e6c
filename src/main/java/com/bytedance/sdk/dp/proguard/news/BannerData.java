package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.host.core.view.DPBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A banner row of the feed: its pages, the page last shown and the pages already reported as shown.
 */
class BannerData {
    int index;
    final List<DPBanner.BannerItem> items;
    final Map<Integer, Boolean> exposed = new HashMap<>();

    BannerData(List<DPBanner.BannerItem> items) {
        this.items = items;
    }
}
