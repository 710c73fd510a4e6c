package com.bytedance.sdk.dp.proguard.follow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.dp.DPWidgetUserProfileParam;
import com.bytedance.sdk.dp.IDPWidget;

import unnamed.WidgetFactory;

/**
 * Builds the user profile widget's page of its page type (the accounts the user follows).
 */
public class FocusPageFactory implements WidgetFactory<DPWidgetUserProfileParam> {

    @Override
    public IDPWidget createWidget(@NonNull DPWidgetUserProfileParam param) {
        final FocusPage page = new FocusPage(param, null);
        return new IDPWidget() {
            @Override
            public Fragment getFragment() {
                return page.getFragment();
            }

            @Override
            public void destroy() {
                page.destroy();
            }
        };
    }
}
