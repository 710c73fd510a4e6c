// Stand-in for the LuckyCat SDK: permission configuration handed to its init.
package com.bytedance.ug.product.luckycat.impl.config;

import android.app.Activity;

import com.bytedance.ug.sdk.luckycat.api.callback.IPermissionsResultCallback;

public interface ILuckyCatToBPermissionConfig {
    void requestPermissions(Activity activity, String[] permissions, IPermissionsResultCallback callback);
}
