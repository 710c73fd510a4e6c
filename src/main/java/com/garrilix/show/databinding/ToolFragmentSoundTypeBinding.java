/*
 * Abstract binding for the sound-type screen. It exposes the bottom bar, two frame layouts, the
 * back and filter icons, the labels view, the indicator and the pager, plus bindable viewModel and
 * proxy slots that the subclass fills and reads. The constructor accepts eleven views but stores
 * eight. ivSearch, textView7 and tvSearch are dropped, and the view passed in as flLoading is
 * stored in the flContent field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.donkingliang.labels.LabelsView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.tool.fragment.ToolSoundTypeFragment;
import com.garrilix.show.video.viewmodel.SoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class ToolFragmentSoundTypeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout clBottomBar;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final LabelsView labelsView;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * Holds the last view model passed to setViewModel. The subclass reads its loading LiveData in
   * executeBindings.
   */
  @Bindable
  protected SoundTypeViewModel viewModel;

  /**
   * The click handler. The subclass maps it from the BR.click variable id and reads it only when a
   * click arrives.
   */
  @Bindable
  protected ToolSoundTypeFragment.ClickHandler proxy;

  protected ToolFragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clBottomBar, FrameLayout flLoading, FrameLayout flTranslucent,
      ImageView ivBack, ImageView ivFilter, ImageView ivSearch, LabelsView labelsView,
      MagicIndicator magicIndicator, TextView textView7, TextView tvSearch, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottomBar = clBottomBar;
    this.flTranslucent = flTranslucent;
    // flContent holds the view passed as flLoading. The subclass shows or hides it according to
    // the loading LiveData.
    this.flContent = flLoading;
    this.ivBack = ivBack;
    this.ivFilter = ivFilter;
    this.labelsView = labelsView;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable SoundTypeViewModel viewModel);

  /**
   * The subclass pairs this setter with BR.click and notifies under that id.
   */
  public abstract void setProxy(@Nullable ToolSoundTypeFragment.ClickHandler proxy);
}
