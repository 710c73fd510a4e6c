package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel;

import unnamed.BindingClickListener;

/**
 * Binds fragment_sms_verification: the send-code text (slot 1) calls click.sendVerificationCode()
 * and the bind button (slot 2) calls click.bindPhone().
 */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.titleBar, 3);
    sViewsWithIds.put(R.id.phoneInput, 4);
    sViewsWithIds.put(R.id.codeInput, 5);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  private long mDirtyFlags = -1L;

  public FragmentSmsVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSmsVerificationBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (EditText) bindings[5],
        (EditText) bindings[4], (TextView) bindings[1], (TitleBar) bindings[3]);
    this.bindButton.setTag(null);
    this.sendCodeText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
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
    if (BindingVariableIds.CLICK == variableId) {
      setClick((SMSVerificationFragment.SmsClickHandler) variable);
    } else if (BindingVariableIds.VM == variableId) {
      setViewModel((SMSVerificationViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable SMSVerificationFragment.SmsClickHandler Click) {
    this.mClick = Click;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SMSVerificationViewModel ViewModel) {
    this.mViewModel = ViewModel;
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
      this.sendCodeText.setOnClickListener(mCallback1);
      this.bindButton.setOnClickListener(mCallback2);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    SMSVerificationFragment.SmsClickHandler click = mClick;
    if (click == null) {
      return;
    }
    switch (sourceId) {
      case 1:
        click.sendVerificationCode();
        break;
      case 2:
        click.bindPhone();
        break;
    }
  }
}
