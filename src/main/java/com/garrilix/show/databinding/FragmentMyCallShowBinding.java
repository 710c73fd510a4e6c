/*
 * Exposes the call-show screen's title bar, two text views and two ShapeTextView buttons, plus the
 * bindable MyCallShowViewModel and MyCallShowProxyClick that a concrete subclass reads during
 * binding. The subclass finds every view and passes them to the protected constructor together
 * with its count of observed local fields. Only the views assigned there become fields. Both
 * setters are abstract, so callers can set the variables without knowing the concrete class.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.MyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

public abstract class FragmentMyCallShowBinding extends ViewDataBinding {
  @Bindable
  protected MyCallShowViewModel mViewModel;

  @Bindable
  protected MyCallShowFragment.MyCallShowProxyClick mProxyClick;

  @NonNull
  public final ShapeTextView button;

  @NonNull
  public final ShapeTextView button2;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvTips;

  protected FragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      TitleBarBinding titleBar, TextView textView3, TextView textView4, TextView tvSetting,
      TextView tvTips, ShapeTextView button, ShapeTextView button2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvSetting = tvSetting;
    this.tvTips = tvTips;
    this.button = button;
    this.button2 = button2;
  }

  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);

  public abstract void setProxyClick(@Nullable MyCallShowFragment.MyCallShowProxyClick proxyClick);
}
