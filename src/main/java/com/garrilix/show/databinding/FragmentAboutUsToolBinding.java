/*
 * Declares the view handles and the bindable variables for the tool variant of the about-us
 * layout. These are a ToolAboutUsFragment that handles taps and a UserMeSettingModel. The concrete
 * subclass implements both abstract setters.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.video.tool.fragment.ToolAboutUsFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

public abstract class FragmentAboutUsToolBinding extends ViewDataBinding {

  /**
   * Stored by setToolAboutUsFragment and read only when a tap arrives. It may be null.
   */
  @Bindable
  protected ToolAboutUsFragment mToolFragment;

  @NonNull
  public final RelativeLayout topBarLayout;

  @NonNull
  public final RelativeLayout userSettingLayout;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Receives fifteen views in slot-mapped order but keeps only the two top-level layouts, the
   * version text and the arrow image. The others are not stored.
   */
  protected FragmentAboutUsToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView aboutUsNoImage, TextView aboutUsNoText, RelativeLayout topBarLayout,
      RelativeLayout userSettingLayout, TextView versionText, ImageView arrowImageView,
      TextView itemCacheText, TextView itemCacheText2, TextView oneworldLeftName,
      TextView oneworldLeftName2, TextView oneworldLeftName22, ImageView oneworldRightFinishImage,
      ImageView oneworldRightFinishImage2, RelativeLayout settingTopBar,
      AppCompatTextView userSettingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBarLayout = topBarLayout;
    this.userSettingLayout = userSettingLayout;
    this.versionText = versionText;
    this.arrowImageView = arrowImageView;
  }

  public abstract void setUserMeSettingModel(
      @Nullable UserMeSettingModel userMeSettingModel);

  public abstract void setToolAboutUsFragment(
      @Nullable ToolAboutUsFragment toolAboutUsFragment);
}
