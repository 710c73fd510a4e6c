/*
 * Abstract holder for a fragment layout that exposes a SmartRefreshLayout and a BaseRecyclerView
 * as final fields set once in the constructor. ToolFragmentSoundTypeListBindingImpl finds those
 * views and implements setViewModel.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.SoundTypeListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentSoundTypeListBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * _localFieldCount goes to ViewDataBinding and sizes its table of observed fields; the subclass
   * passes 0 because it observes nothing.
   */
  protected ToolFragmentSoundTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable SoundTypeListViewModel viewModel);
}
