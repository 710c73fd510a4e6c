package com.garrilix.show.video.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.telecom.TelecomManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

/** PermissionHelper reports each call-show permission as the system has it, and asks only for what is missing. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelperTest {

    @Test
    public void reportsEachPermissionAsTheSystemHasIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PermissionHelper helper = PermissionHelper.getInstance();
        AppOpsManager appOps = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), activity.getPackageName(),
                AppOpsManager.MODE_ERRORED);
        assertFalse(helper.canWriteSettings(activity));
        assertEquals(5, helper.countMissingPermissions(activity));
        assertFalse(helper.hasAllPermissions(activity));
        helper.requestOverlay(activity);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_CALL_LOG, Manifest.permission.CALL_PHONE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ANSWER_PHONE_CALLS,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        Settings.Secure.putString(activity.getContentResolver(), "enabled_notification_listeners",
                activity.getPackageName() + "/x.Listener");
        assertTrue(helper.isNotificationListenerEnabled(activity));
        assertFalse("overlay still off", helper.hasAllPermissions(activity));
        assertEquals(4, helper.countMissingPermissions(activity));

        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
                Process.myUid(), activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
        assertTrue(helper.canWriteSettings(activity));
        shadowOf((TelecomManager) activity.getSystemService(Context.TELECOM_SERVICE))
                .setDefaultDialerPackage(activity.getPackageName());
        assertTrue(helper.hasAllPermissions(activity));
        assertTrue(helper.isDefaultDialer(activity));
        assertEquals(0, helper.countMissingPermissions(activity));
        helper.requestOverlay(activity);
        helper.requestWriteSettings(activity);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
