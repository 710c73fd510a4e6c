/*
 * Exposes the main video screen's frame layout, tab indicator and ViewPager2 as fields, filled
 * from views the subclass has already found. It also declares a view-model setter that the
 * subclass must provide. The view model itself is not stored here.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.garrilix.show.video.viewmodel.VideoMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 viewPager;

  protected FragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, MagicIndicator magicIndicator, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable VideoMainViewModel viewModel);
}
