package com.garrilix.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.show.BindingVariableIds;
import com.garrilix.show.R;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

import unnamed.BindingClickListener;

/**
 * Binds fragment_with_draw_deposit. The WeChat mark is visible while vm.canWithdrawAmount is true
 * and the Alipay mark otherwise; the withdraw button is enabled unless vm.canClickWithdraw is
 * false. Taps: record (1) openWithdrawRecord, WeChat (2) allowWithdraw, Alipay (3)
 * disallowWithdraw, button (4) onWithdrawClick. Dirty bits: 0x1 canWithdrawAmount, 0x2
 * canClickWithdraw, 0x4 view model, 0x8 click, 0x10 all.
 */
public class FragmentWithDrawDepositBindingImpl extends FragmentWithDrawDepositBinding implements
    BindingClickListener.OnClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0, new String[]{"title_bar_white"}, new int[]{7},
        new int[]{com.example.library_mvvm.R.layout.title_bar_white});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rvRedPaper, 8);
    sViewsWithIds.put(R.id.banner, 9);
  }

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

  private long mDirtyFlags = -1L;

  public FragmentWithDrawDepositBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentWithDrawDepositBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 2, (FrameLayout) bindings[9], (ImageView) bindings[5],
        (ImageView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[2],
        (RecyclerView) bindings[8], (TitleBarWhiteBinding) bindings[7], (TextView) bindings[1],
        (TextView) bindings[6]);
    setContainedBinding(this.toolbarLayout);
    this.ivAlipayCheck.setTag(null);
    this.ivWechatCheck.setTag(null);
    this.llAlipay.setTag(null);
    this.llWechat.setTag(null);
    this.tvRecord.setTag(null);
    this.tvWithdrawAction.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    mCallback1 = new BindingClickListener(this, 1);
    mCallback2 = new BindingClickListener(this, 2);
    mCallback3 = new BindingClickListener(this, 3);
    mCallback4 = new BindingClickListener(this, 4);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    toolbarLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return toolbarLayout.hasPendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingVariableIds.CLICK == variableId) {
      setClick((WithdrawDepositFragment.WithdrawClickHandler) variable);
    } else if (BindingVariableIds.VM == variableId) {
      setViewModel((WithdrawDepositViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClick(@Nullable WithdrawDepositFragment.WithdrawClickHandler Click) {
    this.mClick = Click;
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BindingVariableIds.CLICK);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable WithdrawDepositViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BindingVariableIds.VM);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbarLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId < 0 || localFieldId > 1 || fieldId != BindingVariableIds.ALL) {
      return false;
    }
    synchronized (this) {
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    WithdrawDepositViewModel viewModel = mViewModel;
    LiveData<Boolean> viewModelCanWithdrawAmount = null;
    LiveData<Boolean> viewModelCanClickWithdraw = null;
    boolean viewModelCanWithdrawAmountGetValue = false;
    Boolean viewModelCanClickWithdrawGetValue = null;

    if ((dirtyFlags & 0x15L) != 0) {
      if (viewModel != null) {
        viewModelCanWithdrawAmount = viewModel.getCanWithdrawAmount();
      }
      updateLiveDataRegistration(0, viewModelCanWithdrawAmount);
      if (viewModelCanWithdrawAmount != null) {
        viewModelCanWithdrawAmountGetValue =
            ViewDataBinding.safeUnbox(viewModelCanWithdrawAmount.getValue());
      }
    }
    if ((dirtyFlags & 0x16L) != 0) {
      if (viewModel != null) {
        viewModelCanClickWithdraw = viewModel.getCanClickWithdraw();
      }
      updateLiveDataRegistration(1, viewModelCanClickWithdraw);
      if (viewModelCanClickWithdraw != null) {
        viewModelCanClickWithdrawGetValue = viewModelCanClickWithdraw.getValue();
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.ivWechatCheck.setVisibility(viewModelCanWithdrawAmountGetValue ? View.VISIBLE : View.GONE);
      this.ivAlipayCheck.setVisibility(viewModelCanWithdrawAmountGetValue ? View.GONE : View.VISIBLE);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      this.tvWithdrawAction.setEnabled(!Boolean.FALSE.equals(viewModelCanClickWithdrawGetValue));
    }
    if ((dirtyFlags & 0x10L) != 0) {
      this.tvRecord.setOnClickListener(mCallback1);
      this.llWechat.setOnClickListener(mCallback2);
      this.llAlipay.setOnClickListener(mCallback3);
      this.tvWithdrawAction.setOnClickListener(mCallback4);
    }
    executeBindingsOn(toolbarLayout);
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    WithdrawDepositFragment.WithdrawClickHandler click = mClick;
    if (click == null) {
      return;
    }
    switch (sourceId) {
      case 1:
        click.openWithdrawRecord();
        break;
      case 2:
        click.allowWithdraw();
        break;
      case 3:
        click.disallowWithdraw();
        break;
      case 4:
        click.onWithdrawClick();
        break;
    }
  }
}
