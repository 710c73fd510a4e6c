package com.garrilix.app.dialog;

import com.garrilix.show.R;

/**
 * Second chance after the agreement was refused: "同意并继续" confirms, "退出应用" cancels.
 */
public class UserReAgreementDialog extends UserAgreementDialog {

    public static UserReAgreementDialog newInstance() {
        return new UserReAgreementDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_re_agreement;
    }
}
