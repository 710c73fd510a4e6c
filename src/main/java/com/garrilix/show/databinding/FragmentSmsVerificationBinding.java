package com.garrilix.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.show.video.ui.fragment.SMSVerificationFragment;
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel;

/**
 * Binding base of fragment_sms_verification: phone and code inputs, the send-code text and the
 * bind button.
 */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final TextView bindButton;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView sendCodeText;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  protected SMSVerificationFragment.SmsClickHandler mClick;

  @Bindable
  protected SMSVerificationViewModel mViewModel;

  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bindButton, EditText codeInput, EditText phoneInput,
      TextView sendCodeText, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindButton = bindButton;
    this.codeInput = codeInput;
    this.phoneInput = phoneInput;
    this.sendCodeText = sendCodeText;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable SMSVerificationFragment.SmsClickHandler click);

  @Nullable
  public SMSVerificationFragment.SmsClickHandler getClick() {
    return mClick;
  }

  public abstract void setViewModel(@Nullable SMSVerificationViewModel viewModel);

  @Nullable
  public SMSVerificationViewModel getViewModel() {
    return mViewModel;
  }
}
