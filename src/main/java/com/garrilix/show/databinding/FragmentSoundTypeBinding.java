package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.SoundTypeFragment;
import com.garrilix.show.video.viewmodel.SoundTypeViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binding base of fragment_sound_type: search bar, category tabs and pager, and flFragment, the
 * host of the loading placeholder over the pager.
 */
public abstract class FragmentSoundTypeBinding extends ViewDataBinding {
  @NonNull
  public final ShapeConstraintLayout clSearch;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final FrameLayout flTranslucent;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  @Bindable
  protected SoundTypeViewModel mViewModel;

  @Bindable
  protected SoundTypeFragment.SoundTypeClickHandler mClick;

  protected FragmentSoundTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeConstraintLayout clSearch, FrameLayout flFragment, FrameLayout flTranslucent,
      MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clSearch = clSearch;
    this.flFragment = flFragment;
    this.flTranslucent = flTranslucent;
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  public abstract void setViewModel(@Nullable SoundTypeViewModel viewModel);

  @Nullable
  public SoundTypeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setClick(@Nullable SoundTypeFragment.SoundTypeClickHandler click);

  @Nullable
  public SoundTypeFragment.SoundTypeClickHandler getClick() {
    return mClick;
  }
}
