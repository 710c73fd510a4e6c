// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): which activity hosts the SDK pages in front,
// and whether an SDK player page is active.
package com.bytedance.sdk.dp.host;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class HostManager {
    private static final HostManager INSTANCE = new HostManager();
    private boolean active;
    private WeakReference<Activity> hostActivity = new WeakReference<>(null);

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** Called when an SDK page resumes in its activity. */
    public void setHostActivity(Activity activity) {
        hostActivity = new WeakReference<>(activity);
    }

    /** The activity of the SDK page last resumed, or null once it is finishing. */
    public Activity getHostActivity() {
        Activity activity = hostActivity.get();
        return activity == null || activity.isFinishing() ? null : activity;
    }
}
