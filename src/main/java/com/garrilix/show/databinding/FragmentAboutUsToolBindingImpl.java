/*
 * Binds the tool variant of the about-us layout. The constructor maps sixteen view slots, builds
 * three click callbacks and invalidates. The first executeBindings pass attaches the callbacks to
 * the top bar layout, the user-setting layout and the arrow image. Taps arrive in onClick, which
 * calls ToolAboutUsFragment methods on mToolFragment as it stands at tap time. No LiveData or
 * child binding is observed here. In mDirtyFlags, 0x4 marks a full invalidation and 0x2 a new
 * click handler.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.show.R;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.tool.fragment.ToolAboutUsFragment;
import com.garrilix.show.video.viewmodel.UserMeSettingModel;

import unnamed.BindingClickListener;

public class FragmentAboutUsToolBindingImpl extends FragmentAboutUsToolBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback5;

  @Nullable
  private final View.OnClickListener mCallback6;

  @Nullable
  private final View.OnClickListener mCallback7;

  private long mDirtyFlags;

  static {
    // There are no included layouts. Ids map to slots 4 to 15, the root is slot 0, and slots 1 to
    // 3 are the three clickable views.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.setting_topbar, 4);
    sViewsWithIds.put(R.id.usersetting_top, 5);
    sViewsWithIds.put(R.id.aboutus_no, 6);
    sViewsWithIds.put(R.id.aboutus_no_str, 7);
    sViewsWithIds.put(R.id.aboutus_version, 8);
    sViewsWithIds.put(R.id.oneworld_left_name, 9);
    sViewsWithIds.put(R.id.item_cache, 10);
    sViewsWithIds.put(R.id.oneworld_right_finish, 11);
    sViewsWithIds.put(R.id.oneworld_left_name2, 12);
    sViewsWithIds.put(R.id.oneworld_left_name22, 13);
    sViewsWithIds.put(R.id.item_cache2, 14);
    sViewsWithIds.put(R.id.oneworld_right_finish2, 15);
  }

  public FragmentAboutUsToolBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentAboutUsToolBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are zero observed local fields. Slot 2 is topBarLayout, 3 userSettingLayout, 1
    // arrowImageView and 8 versionText.
    super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[7],
        (RelativeLayout) bindings[2], (RelativeLayout) bindings[3], (TextView) bindings[8],
        (ImageView) bindings[1], (TextView) bindings[10], (TextView) bindings[14],
        (TextView) bindings[9], (TextView) bindings[12], (TextView) bindings[13],
        (ImageView) bindings[11], (ImageView) bindings[15], (RelativeLayout) bindings[4],
        (AppCompatTextView) bindings[5]);
    this.mDirtyFlags = -1L;
    this.topBarLayout.setTag(null);
    this.userSettingLayout.setTag(null);
    this.arrowImageView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback5 = new BindingClickListener(this, 3);
    mCallback6 = new BindingClickListener(this, 1);
    mCallback7 = new BindingClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Full invalidation replaces every other pending bit with 0x4.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing registers an observable here, so no field change needs handling.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // VM goes to setUserMeSettingModel and CLICK to setToolAboutUsFragment. Any other id returns
    // false, so the caller learns that the variable is not in this layout.
    if (BindingVariableIds.VM == variableId) {
      setUserMeSettingModel((UserMeSettingModel) variable);
    } else if (BindingVariableIds.CLICK == variableId) {
      setToolAboutUsFragment((ToolAboutUsFragment) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setUserMeSettingModel(@Nullable UserMeSettingModel UserMeSettingModel) {
  }

  @Override
  public void setToolAboutUsFragment(@Nullable ToolAboutUsFragment ToolAboutUsFragment) {
    // Bit 0x2 is not tested in executeBindings. The handler matters only when onClick reads
    // mToolFragment.
    this.mToolFragment = ToolAboutUsFragment;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are taken and reset together under the lock, so a bit set by a concurrent setter
      // is not cleared unseen.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      // topBarLayout gets id 2 (openUserAgreement), userSettingLayout gets id 3
      // (openPrivacyPolicy) and arrowImageView gets id 1 (close).
      this.topBarLayout.setOnClickListener(mCallback7);
      this.userSettingLayout.setOnClickListener(mCallback5);
      this.arrowImageView.setOnClickListener(mCallback6);
    }
  }

  @Override
  public final void onClick(int id, View v) {
    switch (id) {
      case 1:
        // A tap before the handler is set, or after it is set to null, does nothing.
        boolean isFragmentNull1 = (mToolFragment != null);
        if (isFragmentNull1) {
          mToolFragment.close();
        }
        break;
      case 2:
        boolean isFragmentNull2 = (mToolFragment != null);
        if (isFragmentNull2) {
          mToolFragment.openUserAgreement();
        }
        break;
      case 3:
        boolean isFragmentNull3 = (mToolFragment != null);
        if (isFragmentNull3) {
          mToolFragment.openPrivacyPolicy();
        }
        break;
    }
  }

}
