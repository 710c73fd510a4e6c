/*
 * Checks and requests the grants a call-screen feature relies on: runtime permissions, overlay
 * drawing, writing system settings, notification-listener access and the default dialer role.
 * Checks query the platform directly. Requests either show the runtime permission dialog or open a
 * system settings screen tagged with one of the request-code constants, and most settings requests
 * return early when already granted. After the runtime dialog, onRequestPermissionsResult can send
 * the user to app settings for a refused permission, then chains into the overlay and
 * notification-listener requests. One lazily created instance is shared through getInstance.
 */
package com.garrilix.show.video.util;

import android.Manifest;
import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telecom.TelecomManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.garrilix.show.video.ui.activity.SettingGuideActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.AppConfig;
import unnamed.NamedRunnable;
import unnamed.ThreadUtils;

public class PermissionHelper {

    /**
     * Runtime permissions requested together and all required by hasAllPermissions; the
     * constructor swaps one entry on newer releases, so the contents depend on the SDK.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_CALL_LOG,
            Manifest.permission.CALL_PHONE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_CALL_LOG,
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS,
    };

    public void requestPermissionsFromFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // The result reaches the fragment with code REQUEST_PERMISSION, which
        // onRequestPermissionsResult below handles.
        fragment.requestPermissions(permissions, REQUEST_PERMISSION);
    }

    public void requestPermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        ActivityCompat.requestPermissions(activity, this.permissions, REQUEST_PERMISSION);
    }

    public void requestWriteSettings(Activity activity) {
        try {
            // A null activity makes this check return false and then throws at getPackageName,
            // which the catch swallows.
            if (canWriteSettings(activity)) {
                return;
            }
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, REQUEST_PERMISSION_WRITE_SETTINGS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isNotificationListenerEnabled(Context context) {
        if (context == null) {
            return false;
        }

        // Access counts as granted when this app's package is among the enabled listener packages.
        Set<String> packageNames = NotificationManagerCompat.getEnabledListenerPackages(context);
        return packageNames.contains(context.getPackageName());
    }


    public boolean hasOverlayPermission(Context context) {
        if (context == null) {
            return false;
        }

        return Settings.canDrawOverlays(context);
    }

    public void requestOverlay(Activity activity) {
        try {
            if (hasOverlayPermission(activity)) {
                return;
            }
            // The overlay settings screen exists from M on; below that nothing is opened.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivityForResult(intent, REQUEST_PERMISSION_OVERLAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public boolean canWriteSettings(Context context) {
        if (context == null) {
            return false;
        }

        return Settings.System.canWrite(context);
    }

    public void requestNotificationListener(Activity activity) {
        try {
            if (isNotificationListenerEnabled(activity)) {
                return;
            }
            // No package data is attached, so the general listener settings screen opens.
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            activity.startActivityForResult(intent, REQUEST_PERMISSION_NOTIFICATION_LISTENER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestNotificationListenerFromFragment(Fragment fragment) {
        try {
            // A null fragment throws here and is swallowed by the catch, so nothing happens.
            if (isNotificationListenerEnabled(fragment.getActivity())) {
                return;
            }
            Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            fragment.startActivityForResult(intent, REQUEST_PERMISSION_NOTIFICATION_LISTENER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestOverlayFromFragment(Fragment fragment) {
        try {
            if (hasOverlayPermission(fragment.getContext())) {
                return;
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                fragment.startActivityForResult(intent, REQUEST_PERMISSION_OVERLAY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by SDK: Q and up use RoleManager, M to P use the telecom change-dialer action, and
     * below M only a toast is shown.
     */
    public void requestDefaultDialer(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                RoleManager roleManager = activity.getSystemService(RoleManager.class);
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    if (roleManager.isRoleHeld(RoleManager.ROLE_DIALER)) {
                        // When the role is already held only a log line is written.
                        Log.d("role", "role");
                    } else {
                        // Manufacturers whose name contains "oppo" get the generic default-apps
                        // settings screen, started without a result, instead of the role request.
                        if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                            activity.startActivity(intent);
                        }else {
                            Intent roleRequestIntent = roleManager.createRequestRoleIntent(RoleManager.ROLE_DIALER);
                            activity.startActivityForResult(roleRequestIntent, REQUEST_PERMISSION_DEFAULT_DIALER);
                        }
                    }
                }
            } else if (isDefaultDialer(activity) || Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
                activity.startActivity(intent);
            } else {
                Intent intent = new Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER);
                intent.putExtra(TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME, activity.getPackageName());
                activity.startActivity(intent);
            }

        } else {
            Toast.makeText(activity, "Android 6.0 以上才支持修改默认电话应用！", Toast.LENGTH_LONG).show();
        }
    }

    public boolean isDefaultDialer(Activity activity) {
        // Compares the telecom service's default dialer package with this package; false below M
        // or when either is unknown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelecomManager tm = (TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE);
            if (tm != null && tm.getDefaultDialerPackage() != null) {
                return tm.getDefaultDialerPackage().equals(activity.getPackageName());
            }
        }
        return false;
    }

    public void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets the screen start from a non-Activity context such as the application.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= 9) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Opens this app's details page, where permissions can be changed by hand.
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (currentapiVersion <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(localIntent);
    }

    /**
     * Starts at five and subtracts one per passing check, so the result is 0 to 5, or -1 for a
     * null context; context must be an Activity because each check casts it. E.g. only dialer and
     * overlay granted gives 5 - 2 = 3.
     */
    public int countMissingPermissions(Context context) {
        if (context == null) {
            return -1;
        }
        List<String> list = new ArrayList<>();
        // Each label is only compared with "true"; its text is never returned.
        list.add(isDefaultDialer((Activity) context) ? "true" : "替换来电界面");
        list.add(hasOverlayPermission((Activity) context) ? "true" : "展示来电视频");
        list.add(canWriteSettings((Activity) context) ? "true" : "修改来电铃声");
        list.add(hasAllPermissions((Activity) context) ? "true" : "保持来电秀正常启动");
        list.add(isNotificationListenerEnabled((Activity) context) ? "true" : "读取来电通知");
        int missingCount = list.size();
        for (String item : list) {
            if (item.equals("true")) {
                missingCount--;
            }
        }
        return missingCount;
    }

    public boolean hasAllPermissions(Context context) {
        if (context == null) {
            return false;
        }
        // True only when every listed runtime permission is granted and notification-listener
        // access and overlay drawing are too; the first missing one returns false.
        for (String permission : this.permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return isNotificationListenerEnabled(context) && hasOverlayPermission(context);
    }

    /**
     * Private so instances come only from the holder; on O and up index 4 (READ_EXTERNAL_STORAGE)
     * is replaced with ANSWER_PHONE_CALLS, once, since the single instance runs this constructor
     * once.
     */
    private PermissionHelper() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            permissions[4] = Manifest.permission.ANSWER_PHONE_CALLS;
        }
    }

    public static PermissionHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The holder is initialized on the first getInstance call, and JVM class initialization is
     * thread-safe, giving one lazy instance without locks.
     */
    private static class InstanceHolder {
        private static PermissionHelper instance = new PermissionHelper();
    }

    /**
     * Codes passed with each request so results can be told apart; all five values differ.
     */
    public static final int REQUEST_PERMISSION = 0;
    public static final int REQUEST_PERMISSION_NOTIFICATION_LISTENER = 1;
    public static final int REQUEST_PERMISSION_OVERLAY = 2;
    public static final int REQUEST_PERMISSION_DEFAULT_DIALER = 1638;
    public static final int REQUEST_PERMISSION_WRITE_SETTINGS = 4;


    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        if (fragment == null || grantResults == null) {
            return;
        }
        // Only results of the runtime permission dialog are handled; other codes and empty results
        // are ignored.
        if ((requestCode == REQUEST_PERMISSION) && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A denied permission with no rationale to show is treated as refused for
                    // good: app settings open and the scan stops there.
                    boolean showRequestPermission = fragment.shouldShowRequestPermissionRationale(permissions[i]);
                    if (!showRequestPermission) {
                        openAppSettings(fragment.getContext());
                        break;
                    }

                }
            }
            // Runs whatever the outcome, and each request returns at once when already granted.
            requestOverlayFromFragment(fragment);
            requestNotificationListenerFromFragment(fragment);
        }
    }


    public void showPermissionGuide(Context context, String title, int colorStart, int colorEnd) {
        if (context == null) {
            return;
        }

        // Delayed by 500; title and colors are stored in AppConfig before the guide activity
        // starts, and NEW_TASK allows a non-Activity context.
        ThreadUtils.postDelayed(new NamedRunnable() {
            @Override
            public void run() {
                AppConfig.instance.put("权限说明", title);
                AppConfig.instance.putInt("开始颜色位置", colorStart);
                AppConfig.instance.putInt("结束颜色位置", colorEnd);
                Intent intent = new Intent(context, SettingGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }, 500);

    }

}
