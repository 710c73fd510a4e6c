/*
 * Abstract binding for the sound search screen. It exposes the history container, search field,
 * clear icon, hot-sound list, result list and title bar, plus bindable viewModel and proxy slots
 * that the subclass fills and reads. The constructor receives ten mapped views but stores only
 * six. clSearchEdit, imageView13, ivSearch and tvTitle are accepted but not kept, so they cannot
 * be reached through this type.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.tool.fragment.ToolSearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

public abstract class ToolFragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRecyclerView rvSoundHot;

  @NonNull
  public final BaseRecyclerView rvSearchResult;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Holds the last view model passed to setViewModel. The subclass reads it only inside
   * executeBindings.
   */
  @Bindable
  protected SearchSoundViewModel viewModel;

  /**
   * The click handler. In the subclass, setVariable maps it from the BR.click variable id, and
   * clicks read it at click time.
   */
  @Bindable
  protected ToolSearchSoundFragment.SearchClickHandler proxy;

  protected ToolFragmentSearchSoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeConstraintLayout clSearchEdit, ConstraintLayout clHistory,
      EditText etSearch, ImageView imageView13, ImageView ivClear, ImageView ivSearch,
      ShapeRecyclerView rvSoundHot, BaseRecyclerView rvSearchResult, TitleBar titleBar,
      TextView tvTitle) {
    // The local field count passed up sizes the slots the subclass uses to observe LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvSoundHot = rvSoundHot;
    this.rvSearchResult = rvSearchResult;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  /**
   * The subclass pairs this setter with BR.click and notifies under that id.
   */
  public abstract void setProxy(@Nullable ToolSearchSoundFragment.SearchClickHandler proxy);
}
