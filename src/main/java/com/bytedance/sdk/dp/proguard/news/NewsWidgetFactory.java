package com.bytedance.sdk.dp.proguard.news;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidget;

import unnamed.WidgetFactory;

/**
 * Builds the news widget (category tabs over feeds) for DPWidgetNewsParams.
 */
public class NewsWidgetFactory implements WidgetFactory<DPWidgetNewsParams> {

    @Override
    public IDPWidget createWidget(@NonNull DPWidgetNewsParams param) {
        final NewsTabFragment page = new NewsTabFragment();
        page.setParams(param);
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return page.getFragment();
            }

            @Override
            public void destroy() {
                page.destroy();
            }

            @Override
            public void refresh() {
                page.refresh();
            }

            @Override
            public void scrollToTop() {
                page.scrollToTop();
            }
        };
    }
}
