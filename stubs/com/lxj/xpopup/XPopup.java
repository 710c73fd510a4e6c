// Stand-in for XPopup (com.lxj.xpopup): the builder that sets a popup's options and makes or wraps popups.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class XPopup {

    public static class Builder {
        private final Context context;
        private final BasePopupView.PopupInfo info = new BasePopupView.PopupInfo();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder dismissOnBackPressed(boolean value) {
            info.dismissOnBackPressed = value;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean value) {
            info.dismissOnTouchOutside = value;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean value) {
            info.isDestroyOnDismiss = value;
            return this;
        }

        public Builder customAnimator(PopupAnimator animator) {
            info.customAnimator = animator;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popup) {
            popup.popupInfo.dismissOnBackPressed = info.dismissOnBackPressed;
            popup.popupInfo.dismissOnTouchOutside = info.dismissOnTouchOutside;
            popup.popupInfo.isDestroyOnDismiss = info.isDestroyOnDismiss;
            popup.popupInfo.customAnimator = info.customAnimator;
            return popup;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelText,
                                          CharSequence confirmText, OnConfirmListener confirmListener,
                                          OnCancelListener cancelListener, boolean isHideCancel, int layoutId) {
            ConfirmPopupView popup = new ConfirmPopupView(context, layoutId);
            popup.setTexts(title, content, cancelText, confirmText);
            popup.setListener(confirmListener, cancelListener, isHideCancel);
            asCustom(popup);
            return popup;
        }
    }
}
