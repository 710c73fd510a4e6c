// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): one page of the news pager.
package com.bytedance.sdk.dp.host.core.view.tab;

public class TabPageItem {
    private final NewsPagerSlidingTab.TabItem tab;

    public TabPageItem(NewsPagerSlidingTab.TabItem tab) {
        this.tab = tab;
    }

    public NewsPagerSlidingTab.TabItem getTab() {
        return tab;
    }
}
