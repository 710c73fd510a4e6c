/*
 * Holds direct references to the log-out screen's views and to the two bindable variables, a
 * LogOutViewModel and a LogOutFragment.ProxyClick, that a concrete subclass reads when it rebinds.
 * The subclass finds the views first and passes them to the protected constructor, along with its
 * count of observed local fields. It must implement both setters so that assigning a variable
 * schedules a new binding pass.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.garrilix.common.webview.JLWebView;
import com.garrilix.show.video.ui.fragment.LogOutFragment;
import com.garrilix.show.video.viewmodel.LogOutViewModel;

public abstract class FragmentLogOutBinding extends ViewDataBinding {
  @Bindable
  protected LogOutViewModel mViewModel;

  /**
   * The subclass reads this handler when a view is tapped, not during a binding pass.
   */
  @Bindable
  protected LogOutFragment.ProxyClick mProxyClick;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView logOutButton;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final JLWebView webView;

  protected FragmentLogOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarBinding titleBar, LinearLayout contentLayout, TextView logOutButton,
      JLWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.logOutButton = logOutButton;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable LogOutViewModel viewModel);

  public abstract void setProxyClick(@Nullable LogOutFragment.ProxyClick proxyClick);
}
