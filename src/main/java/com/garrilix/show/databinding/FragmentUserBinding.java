package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.UserFragment;
import com.garrilix.show.video.viewmodel.UserViewModel;

/**
 * Binding base for the user screen (fragment_user). switchOne is swShow (IS_DISPLAY_TO_SHOW),
 * switchTwo is swSound (IS_WALLPAPER_AUDIO); frameLayoutOne is the banner container.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final FrameLayout frameLayoutOne;

  @NonNull
  public final ImageView imageViewOne;

  @NonNull
  public final ImageView imageViewTwo;

  @NonNull
  public final ImageView imageViewThree;

  @NonNull
  public final ShapeRecyclerView rvSetting;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final TextView textViewOne;

  @NonNull
  public final ShapeTextView shapeTextView;

  @NonNull
  public final TextView textViewTwo;

  @Bindable
  protected UserViewModel viewModel;

  @Bindable
  protected UserFragment.UserClickHandler fragment;

  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutOne, FrameLayout flTranslucent, Guideline guideline3,
      ImageView imageView2, ImageView imageView3, ImageView imageViewOne, ImageView imageViewTwo,
      ImageView ivHead, ImageView imageViewThree, ShapeRecyclerView rvSetting,
      ShapeConstraintLayout shapeConstraintLayout, SwitchCompat switchOne, SwitchCompat switchTwo,
      TextView textView5, TextView textView6, TextView textViewOne, ShapeTextView shapeTextView,
      TextView textViewTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayoutOne = frameLayoutOne;
    this.flTranslucent = flTranslucent;
    this.imageViewOne = imageViewOne;
    this.imageViewTwo = imageViewTwo;
    this.imageViewThree = imageViewThree;
    this.rvSetting = rvSetting;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.textViewOne = textViewOne;
    this.shapeTextView = shapeTextView;
    this.textViewTwo = textViewTwo;
  }

  public abstract void setViewModel(@Nullable UserViewModel viewModel);

  @Nullable
  public UserViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setFragment(@Nullable UserFragment.UserClickHandler fragment);

  @Nullable
  public UserFragment.UserClickHandler getFragment() {
    return fragment;
  }
}
