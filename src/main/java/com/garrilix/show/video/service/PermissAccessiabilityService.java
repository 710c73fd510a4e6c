package com.garrilix.show.video.service;

import android.accessibilityservice.AccessibilityService;
import android.app.Activity;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;

/** The accessibility service that keeps the call show in front. */
public class PermissAccessiabilityService extends AccessibilityService {

    /** True when the user has turned this service on. */
    public static boolean isOpenAccessibi(Activity activity) {
        if (activity == null) return false;
        String enabled = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        return enabled != null && enabled.contains(activity.getPackageName() + "/" + PermissAccessiabilityService.class.getName());
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
