/*
 * Declares the call-show tool layout's bindable view model and switch-action handler, along with
 * the included title bar, the label and title texts, and two shape buttons. The setters are
 * abstract; the subclass stores the value, marks it dirty and requests a rebind.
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
import com.garrilix.show.video.tool.fragment.ToolMyCallShowFragment;
import com.garrilix.show.video.viewmodel.MyCallShowViewModel;

public abstract class ToolFragmentMyCallShowBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected MyCallShowViewModel viewModel;

  @Bindable
  protected ToolMyCallShowFragment.SwitchActions handler;

  @NonNull
  public final ShapeTextView btnLeft;

  @NonNull
  public final ShapeTextView btnRight;

  /**
   * Receives four image views and two plain text views that it does not keep; only the title bar,
   * label, title and the two buttons are stored as fields.
   */
  protected ToolFragmentMyCallShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7,
      TitleBarBinding titleBar, TextView textView3, TextView textView4, TextView tvLabel,
      TextView tvTitle, ShapeTextView btnLeft, ShapeTextView btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.tvLabel = tvLabel;
    this.tvTitle = tvTitle;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  public abstract void setViewModel(@Nullable MyCallShowViewModel viewModel);

  public abstract void setHandler(@Nullable ToolMyCallShowFragment.SwitchActions handler);
}
