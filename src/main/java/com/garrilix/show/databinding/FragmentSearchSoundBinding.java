package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.ui.fragment.SearchSoundFragment;
import com.garrilix.show.video.viewmodel.SearchSoundViewModel;

/**
 * Binding base of fragment_search_sound: the search input with its clear icon, the hot-word block
 * (clHistory, rvSoundHot) and the result list rvSoundSearch.
 */
public abstract class FragmentSearchSoundBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ShapeRecyclerView rvSoundHot;

  @NonNull
  public final BaseRecyclerView rvSoundSearch;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected SearchSoundFragment.SearchViewActions mEventListener;

  @Bindable
  protected SearchSoundViewModel mViewModel;

  protected FragmentSearchSoundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clHistory, EditText etSearch, ImageView ivClear,
      ShapeRecyclerView rvSoundHot, BaseRecyclerView rvSoundSearch, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clHistory = clHistory;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvSoundHot = rvSoundHot;
    this.rvSoundSearch = rvSoundSearch;
    this.titleBar = titleBar;
  }

  public abstract void setEventListener(
      @Nullable SearchSoundFragment.SearchViewActions eventListener);

  @Nullable
  public SearchSoundFragment.SearchViewActions getEventListener() {
    return mEventListener;
  }

  public abstract void setViewModel(@Nullable SearchSoundViewModel viewModel);

  @Nullable
  public SearchSoundViewModel getViewModel() {
    return mViewModel;
  }
}
