package com.garrilix.show.video.ui.dialog;

import androidx.fragment.app.FragmentManager;

import com.garrilix.show.R;

/**
 * On Xiaomi/Redmi and vivo some permissions can only be opened by hand in the app's settings: shows
 * that step; "去设置" opens the app settings and reports the step as done.
 */
public class OpenPermissXiaoMiDialog extends OpenPermissDialog {

    public abstract static class XiaoMiDialogCallback {
        /** Open the app's settings page. */
        public abstract void onOpenAppSettings();

        /** The user went to the settings (true). */
        public void onOpenSettings(Boolean isOpenSettings) {
        }
    }

    private XiaoMiDialogCallback callback;

    public static OpenPermissXiaoMiDialog newInstance() {
        return new OpenPermissXiaoMiDialog();
    }

    /** The text to show comes first; it also serves as the tag. */
    @Override
    public void showWithAgreement(FragmentManager manager, String content, String extra) {
        super.showWithAgreement(manager, content, content);
    }

    public void setListener(XiaoMiDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_open_permiss_xiaomi;
    }

    @Override
    protected void onConfirmClick() {
        if (callback != null) {
            callback.onOpenAppSettings();
            callback.onOpenSettings(true);
        }
    }

    @Override
    protected void onCancelClick() {
    }
}
