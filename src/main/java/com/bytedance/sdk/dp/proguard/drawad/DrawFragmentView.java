/*
 * Contract a view fulfils so callers can push refresh, loading and paging state and loaded lists
 * into it, and read back its item count, items by position, playing index, host type and last
 * video time.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.content.Context;

import com.bytedance.sdk.dp.host.core.base.BaseView;

import java.util.List;

public interface DrawFragmentView extends BaseView {

    void updateLoadState(boolean hasMore);

    Object getItemAt(int pos);

    void setRefreshEnabled(boolean enable);

    void setRefreshing(boolean refreshing);

    void setLoadingState(boolean loading);

    int getPlayingIndex();

    void onDataLoaded(int mode, boolean refresh, boolean hasMore, List data);

    void onMoreDataLoaded(int mode, boolean success, boolean hasMore, List data);

    @Override
    Context getContext();

    int getCount();

    int getHostType();

    long getLastVideoTime();
}
