package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Activity;

import com.bytedance.ug.product.luckycat.impl.config.ILuckyCatToBPermissionConfig;
import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;

public class PermissionConfigImpl implements ILuckyCatToBPermissionConfig {

    @Override
    public void requestPermissions(Activity activity, final String[] permissions, final IPermissionsResultCallback callback) {
        // 4097 is the request code; onGranted below checks for the same value.
        PermissionManager.getInstance().requestPermissions(activity, permissions, 4097, new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(int requestCode) {
                // A grant carrying any other request code is dropped, so the callback never hears
                // of it.
                if (requestCode == 4097) {
                    callback.onGranted();
                }
            }

            @Override
            public void onDenied(String permission) {
                // Denials are forwarded one permission at a time, with no request-code check.
                callback.onDenied(permission);
            }
        });
    }
}
