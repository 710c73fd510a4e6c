package com.garrilix.show.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.show.video.ui.fragment.WithdrawalsRecordFragment;
import com.garrilix.show.video.viewmodel.WithdrawalsRecordViewModel;

/**
 * Binding base for the withdrawals record list: the white title bar, the record list and the
 * bottom button.
 */
public abstract class FragmentWithDrawalsRecordBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarWhiteBinding titleBar;

  @NonNull
  public final RecyclerView rvRecord;

  @NonNull
  public final ShapeTextView btnWithdraw;

  @Bindable
  protected WithdrawalsRecordFragment.WithdrawalsRecordHandler mhandler;

  protected FragmentWithDrawalsRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarWhiteBinding titleBar, RecyclerView rvRecord,
      ShapeTextView btnWithdraw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.rvRecord = rvRecord;
    this.btnWithdraw = btnWithdraw;
  }

  public abstract void setViewModel(@Nullable WithdrawalsRecordViewModel viewModel);

  public abstract void setHandler(
      @Nullable WithdrawalsRecordFragment.WithdrawalsRecordHandler handler);

  @Nullable
  public WithdrawalsRecordFragment.WithdrawalsRecordHandler getHandler() {
    return mhandler;
  }
}
