package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.video.tool.fragment.ToolSettingFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

/**
 * Binding base of fragment_tool_setting. switchOne is the wallpaper-sound switch, switchTwo the
 * call-show display switch, layoutOne the permission row and layoutTwo the log-out row.
 */
public abstract class FragmentToolSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @Bindable
  protected UserMeSettingModel mViewModel;

  @Bindable
  protected ToolSettingFragment mFragment;

  protected FragmentToolSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, LinearLayout layoutOne, LinearLayout layoutTwo, SwitchCompat switchOne,
      SwitchCompat switchTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
  }

  public abstract void setViewModel(@Nullable UserMeSettingModel viewModel);

  @Nullable
  public UserMeSettingModel getViewModel() {
    return mViewModel;
  }

  public abstract void setFragment(@Nullable ToolSettingFragment fragment);

  @Nullable
  public ToolSettingFragment getFragment() {
    return mFragment;
  }
}
