/*
 * View contract that exposes a context and receives loaded data, flagged as a refresh or not.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.content.Context;

import java.util.List;

public interface NewsView extends com.bytedance.sdk.dp.host.core.base.BaseView {

    @Override
    Context getContext();
    void onDataChanged(boolean isRefresh, List data);
}
