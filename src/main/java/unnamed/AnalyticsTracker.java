package unnamed;

import android.content.Context;

import com.apm.applog.AppLog;

/** Counts the app's events through AppLog; track and onEvent are trackEvent under other names. */
public class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    protected AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String event) {
        AppLog.getInstance(context).onEventV3(event, null);
    }

    public void track(Context context, String event) {
        trackEvent(context, event);
    }

    public void onEvent(Context context, String event) {
        trackEvent(context, event);
    }
}
