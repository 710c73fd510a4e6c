package com.garrilix.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;

/**
 * The stack of open activities, kept from the Application's lifecycle callbacks: the top activity,
 * leaving the app and signing the user out.
 */
public class AccountManager implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    /** The stack of the running Application. */
    public static AccountManager getInstance() {
        return AppCommon.instance.getAccountManager();
    }

    /** The activity created last that is still open, or null. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public void exitApp() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) activity.finish();
        }
    }

    /** Forgets the user's settings (the agreement is asked again on the next start) and leaves the app. */
    public void logout() {
        AppCommon.instance.getSharedPreferences(AppConfig.FILE_NAME, 0).edit().clear().apply();
        exitApp();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
