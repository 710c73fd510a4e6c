/*
 * Declares the user tool layout's bindable view model and navigation handler, plus the views
 * callers use: a translucent frame, left and right icons, a settings list and the user-name text.
 * The setters for both variables are abstract; the subclass stores the value, marks it dirty and
 * requests a rebind.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.show.video.tool.fragment.ToolMineFragment;
import com.garrilix.show.video.viewmodel.ToolUserViewModel;

public abstract class ToolFragmentMineBinding extends ViewDataBinding {
  @Bindable
  protected ToolUserViewModel viewModel;

  @Bindable
  protected ToolMineFragment.NavigationActions handler;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ShapeRecyclerView rvSetting;

  @NonNull
  public final TextView tvUserName;

  /**
   * Receives every view of the layout but keeps only five as fields; guideline3, imageView,
   * textView7, textView8 and tvToolbar are not stored.
   */
  protected ToolFragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, Guideline guideline3, ImageView imageView, ImageView ivLeft,
      ImageView ivRight, ShapeRecyclerView rvSetting, TextView textView7, TextView textView8,
      TextView tvToolbar, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rvSetting = rvSetting;
    this.tvUserName = tvUserName;
  }

  public abstract void setViewModel(@Nullable ToolUserViewModel viewModel);

  public abstract void setHandler(@Nullable ToolMineFragment.NavigationActions handler);
}
