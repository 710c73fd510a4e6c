package com.garrilix.show.video.service;

import android.accessibilityservice.AccessibilityService;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service (keeps the call show alive in the background); it reacts to no
 * event itself. The permission pages ask whether the user has turned it on.
 */
public class PermissAccessiabilityService extends AccessibilityService {

    /** True when this service is among the enabled accessibility services. */
    public static boolean isOpenAccessibi(Context context) {
        if (context == null) return false;
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String me = new ComponentName(context, PermissAccessiabilityService.class).flattenToString();
        if (TextUtils.isEmpty(enabled)) return false;
        for (String s : enabled.split(":")) {
            if (s.equalsIgnoreCase(me)) return true;
        }
        return false;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
