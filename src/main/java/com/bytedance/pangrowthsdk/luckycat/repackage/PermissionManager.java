package com.bytedance.pangrowthsdk.luckycat.repackage;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: granted at once when all are held, else the system request is made
 * and its result (forwarded to onRequestPermissionsResult) reaches the callback.
 */
public class PermissionManager {
    private static final PermissionManager INSTANCE = new PermissionManager();
    private final SparseArray<PermissionCallback> pending = new SparseArray<>();

    public interface PermissionCallback {
        void onGranted(int requestCode);

        void onDenied(String permission);
    }

    public static PermissionManager getInstance() {
        return INSTANCE;
    }

    public void requestPermissions(Activity activity, String[] permissions, int requestCode, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(requestCode);
            return;
        }
        pending.put(requestCode, callback);
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.get(requestCode);
        if (callback == null) {
            return;
        }
        pending.remove(requestCode);
        boolean granted = permissions.length > 0;
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                callback.onDenied(permissions[i]);
            }
        }
        if (granted) {
            callback.onGranted(requestCode);
        }
    }
}
