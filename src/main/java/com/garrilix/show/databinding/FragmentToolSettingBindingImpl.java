package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.tool.fragment.ToolSettingFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;

/**
 * Binds fragment_tool_setting to ToolSettingFragment's public methods: back (slot 1)
 * closeActivity, switchOne (2) saveWallpaperAudio, switchTwo (3) saveDisplayToShow, permission row
 * (4) openPermissPage, log-out row (5) openLogOutPage. A switch's click runs after it toggled.
 */
public class FragmentToolSettingBindingImpl extends FragmentToolSettingBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback4;

  @Nullable
  private final View.OnClickListener mCallback5;

  private long mDirtyFlags = -1L;

  public FragmentToolSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentToolSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[4],
        (LinearLayout) bindings[5], (SwitchCompat) bindings[2], (SwitchCompat) bindings[3]);
    this.ivBack.setTag(null);
    this.layoutOne.setTag(null);
    this.layoutTwo.setTag(null);
    this.switchOne.setTag(null);
    this.switchTwo.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    mCallback3 = new BindingClickListener(this, 3);
    mCallback4 = new BindingClickListener(this, 4);
    mCallback5 = new BindingClickListener(this, 5);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariableIds.VM == variableId) {
      setViewModel((UserMeSettingModel) variable);
    } else if (BindingVariableIds.CLICK == variableId) {
      setFragment((ToolSettingFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable UserMeSettingModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  public void setFragment(@Nullable ToolSettingFragment Fragment) {
    this.mFragment = Fragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.ivBack.setOnClickListener(mCallback1);
      this.switchOne.setOnClickListener(mCallback2);
      this.switchTwo.setOnClickListener(mCallback3);
      this.layoutOne.setOnClickListener(mCallback4);
      this.layoutTwo.setOnClickListener(mCallback5);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    ToolSettingFragment fragment = mFragment;
    if (fragment == null) {
      return;
    }
    switch (sourceId) {
      case 1:
        fragment.closeActivity();
        break;
      case 2:
        fragment.saveWallpaperAudio();
        break;
      case 3:
        fragment.saveDisplayToShow();
        break;
      case 4:
        fragment.openPermissPage();
        break;
      case 5:
        fragment.openLogOutPage();
        break;
    }
  }
}
