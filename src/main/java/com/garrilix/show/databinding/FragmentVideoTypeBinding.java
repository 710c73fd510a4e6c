/*
 * Holds the views of the video type layout that callers reach by name, and declares setViewModel
 * for a subclass. The fields are public final and set once in the constructor.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.mvvm.magic.RefreshSlideLayout;
import com.garrilix.show.video.viewmodel.VideoTypeViewModel;

public abstract class FragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final BaseRecyclerView rvVideoType;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * registers.
   */
  protected FragmentVideoTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flFragment, FrameLayout flTranslucent, RefreshSlideLayout nslVideo,
      BaseRecyclerView rvVideoType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flFragment = flFragment;
    this.flTranslucent = flTranslucent;
    this.rvVideoType = rvVideoType;
  }

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);
}
