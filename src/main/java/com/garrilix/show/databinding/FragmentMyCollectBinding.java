/*
 * Exposes the collection screen's BaseRecyclerView and its included title bar binding,
 * titleBarVla, as fields taken from views the subclass has already found. It also declares an
 * abstract setter for a MyCollectViewModel. No variable field is held in this class.
 */
package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.viewmodel.MyCollectViewModel;

public abstract class FragmentMyCollectBinding extends ViewDataBinding {
  @NonNull
  public final BaseRecyclerView recyclerView;

  @NonNull
  public final TitleBarBinding titleBarVla;

  protected FragmentMyCollectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBarVla, BaseRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBarVla = titleBarVla;
  }

  public abstract void setViewModel(@Nullable MyCollectViewModel viewModel);
}
