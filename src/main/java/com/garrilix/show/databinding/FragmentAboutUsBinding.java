/*
 * Declares the view handles and the listener variable for the about-us layout. A concrete subclass
 * maps the inflated views into the constructor arguments and implements setAboutUsListener, which
 * feeds taps to the listener.
 */
package com.garrilix.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.example.library_mvvm.databinding.TitleBarBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.garrilix.show.video.ui.fragment.AboutUsFragment;

public abstract class FragmentAboutUsBinding extends ViewDataBinding {

  /**
   * Set only through setAboutUsListener. Null is allowed and makes taps do nothing in
   * FragmentAboutUsBindingImpl.
   */
  @Bindable
  protected AboutUsFragment.AboutUsListener mAboutUsListener;

  @NonNull
  public final TitleBarBinding titleBar;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final TextView userAgreementText;

  @NonNull
  public final TextView versionText;

  /**
   * The two image views and the shape layout are accepted but not stored, so callers can reach
   * only the title bar and the four text views.
   */
  protected FragmentAboutUsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView13, ImageView imageView14, TitleBarBinding titleBar,
      ShapeConstraintLayout shapeConstraintLayout, TextView policyText, TextView privacyText,
      TextView userAgreementText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.policyText = policyText;
    this.privacyText = privacyText;
    this.userAgreementText = userAgreementText;
    this.versionText = versionText;
  }

  public abstract void setAboutUsListener(
      @Nullable AboutUsFragment.AboutUsListener aboutUsListener);
}
