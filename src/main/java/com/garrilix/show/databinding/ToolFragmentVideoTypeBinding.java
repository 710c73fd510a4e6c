/*
 * Abstract holder for the video type layout. It stores the translucent and fragment containers,
 * the back and right images, a LabelsView and a BaseRecyclerView as final fields. It also keeps
 * the bindable VideoTypeViewModel and the VisibilityController that handles clicks.
 * ToolFragmentVideoTypeBindingImpl supplies the views and implements both setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.donkingliang.labels.LabelsView;
import com.garrilix.mvvm.base.BaseRecyclerView;
import com.garrilix.show.video.tool.fragment.ToolVideoTypeFragment;
import com.garrilix.show.video.viewmodel.VideoTypeViewModel;

public abstract class ToolFragmentVideoTypeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final BaseRecyclerView recyclerView;

  /**
   * The Impl reads this view model's empty LiveData to choose the visibility of two FrameLayouts.
   */
  @Bindable
  protected VideoTypeViewModel viewModel;

  /**
   * The Impl's click callbacks call show or hide on this controller and do nothing while it is
   * null.
   */
  @Bindable
  protected ToolVideoTypeFragment.VisibilityController fragment;

  protected ToolFragmentVideoTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRoot, FrameLayout flTranslucent, FrameLayout flFragment,
      ImageView ivBack, ImageView ivRight, LabelsView labelsView, BaseRecyclerView recyclerView,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.flFragment = flFragment;
    this.ivBack = ivBack;
    this.ivRight = ivRight;
    this.labelsView = labelsView;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable VideoTypeViewModel viewModel);

  public abstract void setFragment(@Nullable ToolVideoTypeFragment.VisibilityController fragment);
}
