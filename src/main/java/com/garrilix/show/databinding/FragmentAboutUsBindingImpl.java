/*
 * Binds the about-us layout to an AboutUsFragment.AboutUsListener. The constructor maps nine view
 * slots, creates three click callbacks and invalidates. The first executeBindings pass then
 * attaches those callbacks to the three text views. Taps come back through onClick, which reads
 * mAboutUsListener at tap time, so swapping the listener needs no view rebinding. mDirtyFlags is
 * guarded by the object lock: 0x1 marks a title bar change, 0x2 a new listener and 0x4 a full
 * invalidation. The included title bar binding is kept in step for its lifecycle owner,
 * invalidation, pending checks and execution.
 */
package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.example.library_mvvm.R;
import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

import unnamed.BindingClickListener;

public class FragmentAboutUsBindingImpl extends FragmentAboutUsBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback15;

  @Nullable
  private final View.OnClickListener mCallback16;

  @Nullable
  private final View.OnClickListener mCallback17;

  private long mDirtyFlags;

  static {
    // Nine slots in total. The root in slot 0 includes the title_bar layout, and its binding lands
    // in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    sIncludes.setIncludes(0, new String[]{"title_bar"}, new int[]{4}, new int[]{
        R.layout.title_bar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.garrilix.show.R.id.shapeConstraintLayout, 5);
    sViewsWithIds.put(com.garrilix.show.R.id.imageView13, 6);
    sViewsWithIds.put(com.garrilix.show.R.id.imageView14, 7);
    sViewsWithIds.put(com.garrilix.show.R.id.tvVersion, 8);
  }

  public FragmentAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order must match the base parameters: 3 is policyText, 2 privacyText, 1
    // userAgreementText and 8 versionText.
    super(bindingComponent, root, 1, (ImageView) bindings[6], (ImageView) bindings[7],
        (TitleBarBinding) bindings[4], (ShapeConstraintLayout) bindings[5], (TextView) bindings[3],
        (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[8]);
    this.mDirtyFlags = -1L;
    // Makes this binding the container of the title bar, so the title bar's rebind requests are
    // routed through this binding.
    setContainedBinding(this.titleBar);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.policyText.setTag(null);
    this.privacyText.setTag(null);
    this.userAgreementText.setTag(null);
    // The bound views' tags are cleared first. The root is then tagged with this binding.
    setRootTag(root);
    // listeners
    mCallback15 = new BindingClickListener(this, 1);
    mCallback16 = new BindingClickListener(this, 2);
    mCallback17 = new BindingClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // Forwarded so the included title bar observes with the same owner.
    this.titleBar.setLifecycleOwner(owner);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Work still waiting in the title bar also counts as pending.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This is an assignment, not an OR, so earlier 0x1 or 0x2 bits are dropped. 0x4 alone makes
      // executeBindings do all its work.
      mDirtyFlags = 0x4L;
    }
    titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onTitleBarChanged((TitleBarBinding) object, fieldId);
    }
    return false;
  }

  private boolean onTitleBarChanged(TitleBarBinding titleBar, int fieldId) {
    // Only field id ALL marks 0x1 and returns true. Any other id is reported as not handled.
    if (fieldId == BindingVariableIds.ALL) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariableIds.CLICK == variableId) {
      setAboutUsListener((AboutUsFragment.AboutUsListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAboutUsListener(@Nullable AboutUsFragment.AboutUsListener AboutUsListener) {
    this.mAboutUsListener = AboutUsListener;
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
      // The flags are read and cleared together under the lock, so bits set while this pass runs
      // start a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.policyText.setOnClickListener(mCallback17);
      this.privacyText.setOnClickListener(mCallback16);
      this.userAgreementText.setOnClickListener(mCallback15);
    }
    // Runs the title bar's pending bindings after this layout's own, whatever bits were set.
    executeBindingsOn(titleBar);
  }

  @Override
  public final void onClick(int id, View v) {
    switch (id) {
      case 1:
        // With no listener set, a tap is ignored.
        boolean isFragmentNull1 = (mAboutUsListener != null);
        if (isFragmentNull1) {
          mAboutUsListener.onUserAgreementClick();
        }
        break;
      case 2:
        boolean isFragmentNull2 = (mAboutUsListener != null);
        if (isFragmentNull2) {
          mAboutUsListener.onPrivacyClick();
        }
        break;
      case 3:
        boolean isFragmentNull3 = (mAboutUsListener != null);
        if (isFragmentNull3) {
          mAboutUsListener.onPolicyClick();
        }
        break;
    }
  }

}
