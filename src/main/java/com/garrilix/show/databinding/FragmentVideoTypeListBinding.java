/*
 * Holds the refresh layout and recycler view of the video type list layout for callers to reach by
 * name, and declares setViewModel for a subclass. Both views are public final and set once in the
 * constructor.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.VideoTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentVideoTypeListBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final BaseRecyclerView rvVideoType;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
     * registers.
     */
    protected FragmentVideoTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SmartRefreshLayout refreshLayout, BaseRecyclerView rvVideoType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.rvVideoType = rvVideoType;
    }

    public abstract void setViewModel(@Nullable VideoTypeListViewModel viewModel);
}
