/*
 * Abstract holder for the video play layout. It exposes the refresh layout, a ViewPager2 and the
 * mute ImageView as final fields, and keeps two bindable variables: the VideoPlayViewModel and the
 * ToolVideoDetailsFragment that receives clicks. ToolFragmentVideoPlayBindingImpl fills the fields
 * and implements both setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.video.tool.fragment.ToolVideoDetailsFragment;
import com.garrilix.show.video.viewmodel.VideoPlayViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentVideoPlayBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView ivMute;

  @Bindable
  protected VideoPlayViewModel viewModel;

  /**
   * Read at click time by the Impl's callbacks, which call goBack or toggleMute on it when it is
   * not null.
   */
  @Bindable
  protected ToolVideoDetailsFragment fragment;

  protected ToolFragmentVideoPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, ViewPager2 viewPager, ImageView ivMute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
    this.ivMute = ivMute;
  }

  public abstract void setViewModel(@Nullable VideoPlayViewModel viewModel);

  public abstract void setFragment(@Nullable ToolVideoDetailsFragment fragment);
}
