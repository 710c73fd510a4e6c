/*
 * Declares the view fields of the main video tool layout: a translucent frame, a tab indicator and
 * a video pager, with no bindable variables.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentMainVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpVideo;

  /**
   * Stores the views already resolved by the subclass; _localFieldCount is passed on to
   * ViewDataBinding as its number of observer slots.
   */
  protected ToolFragmentMainVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flTranslucent, MagicIndicator magicIndicator, ViewPager2 vpVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpVideo = vpVideo;
  }
}
