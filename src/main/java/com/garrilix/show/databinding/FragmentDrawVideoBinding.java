/*
 * Declares the view handles and two bindable variables for the draw-video layout. A
 * DrawVideoViewModel supplies LiveData text and a DrawVideoFragment handles taps. The concrete
 * subclass implements both setters and maps views into the constructor arguments.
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

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.show.video.ui.fragment.DrawVideoFragment;
import com.garrilix.show.video.viewmodel.DrawVideoViewModel;

public abstract class FragmentDrawVideoBinding extends ViewDataBinding {

  /**
   * Source of the five LiveData holders the subclass observes. When it is null, the bound texts
   * stay empty and the title stays hidden.
   */
  @Bindable
  protected DrawVideoViewModel mViewModel;

  /**
   * Read only when a tap arrives. It may be null.
   */
  @Bindable
  protected DrawVideoFragment mFragment;

  @NonNull
  public final FrameLayout addAnimContentLayout;

  @NonNull
  public final FrameLayout addAnimLayout;

  @NonNull
  public final TextView addAnimTextView;

  @NonNull
  public final ImageView addImageView;

  @NonNull
  public final FrameLayout animRedLayout;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final FrameLayout redPacketLayout;

  @NonNull
  public final TextView titleTextView;

  /**
   * Eleven views arrive. drawVideoLayout, tipsTextView and txClickLottieView are accepted but not
   * kept.
   */
  protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addAnimContentLayout, FrameLayout addAnimLayout, TextView addAnimTextView,
      ImageView addImageView, FrameLayout animRedLayout, FrameLayout drawVideoLayout,
      TextView contentTextView, FrameLayout redPacketLayout, TextView titleTextView,
      TextView tipsTextView, LottieAnimationView txClickLottieView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnimContentLayout = addAnimContentLayout;
    this.addAnimLayout = addAnimLayout;
    this.addAnimTextView = addAnimTextView;
    this.addImageView = addImageView;
    this.animRedLayout = animRedLayout;
    this.contentTextView = contentTextView;
    this.redPacketLayout = redPacketLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * In the subclass, a new view model makes the next pass re-read all five LiveData holders and
   * re-register them.
   */
  public abstract void setViewModel(@Nullable DrawVideoViewModel viewModel);

  public abstract void setFragment(@Nullable DrawVideoFragment fragment);
}
