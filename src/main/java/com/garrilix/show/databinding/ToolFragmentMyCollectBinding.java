/*
 * Abstract binding for the my-collect fragment layout. It exposes the included title-bar binding
 * and a BaseRecyclerView as public final fields, which the subclass constructor sets once from the
 * mapped views. The concrete subclass decides what, if anything, is bound from the view model.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.ToolTitleBarBinding;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

public abstract class ToolFragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final ToolTitleBarBinding titleBarBinding;

  @NonNull
  public final BaseRecyclerView recyclerView;

  protected ToolFragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToolTitleBarBinding titleBarBinding, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBarBinding = titleBarBinding;
    this.recyclerView = recyclerView;
  }

  /**
   * The implementation in ToolFragmentMyCollectBindingImpl accepts the view model but neither
   * stores it nor binds anything from it.
   */
  public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);
}
