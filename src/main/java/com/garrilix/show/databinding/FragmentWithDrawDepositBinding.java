package com.garrilix.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.example.library_mvvm.databinding.TitleBarWhiteBinding;
import com.garrilix.show.video.ui.fragment.WithdrawDepositFragment;
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel;

/**
 * Binding base of fragment_with_draw_deposit: the white title bar (toolbarLayout), the red-packet
 * amounts, the WeChat and Alipay options with their marks, the withdraw button and the banner
 * container.
 */
public abstract class FragmentWithDrawDepositBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView ivAlipayCheck;

  @NonNull
  public final ImageView ivWechatCheck;

  @NonNull
  public final LinearLayout llAlipay;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final RecyclerView rvRedPaper;

  @NonNull
  public final TitleBarWhiteBinding toolbarLayout;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvWithdrawAction;

  @Bindable
  protected WithdrawDepositFragment.WithdrawClickHandler mClick;

  @Bindable
  protected WithdrawDepositViewModel mViewModel;

  protected FragmentWithDrawDepositBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout banner, ImageView ivAlipayCheck, ImageView ivWechatCheck,
      LinearLayout llAlipay, LinearLayout llWechat, RecyclerView rvRedPaper,
      TitleBarWhiteBinding toolbarLayout, TextView tvRecord, TextView tvWithdrawAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.ivAlipayCheck = ivAlipayCheck;
    this.ivWechatCheck = ivWechatCheck;
    this.llAlipay = llAlipay;
    this.llWechat = llWechat;
    this.rvRedPaper = rvRedPaper;
    this.toolbarLayout = toolbarLayout;
    this.tvRecord = tvRecord;
    this.tvWithdrawAction = tvWithdrawAction;
  }

  public abstract void setClick(@Nullable WithdrawDepositFragment.WithdrawClickHandler click);

  @Nullable
  public WithdrawDepositFragment.WithdrawClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable WithdrawDepositViewModel viewModel);

  @Nullable
  public WithdrawDepositViewModel getViewModel() {
    return mViewModel;
  }
}
