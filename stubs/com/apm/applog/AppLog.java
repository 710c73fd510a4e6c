// Stand-in for the AppLog analytics SDK (com.apm.applog, not served): keeps the events it is given
// in memory, in order, until flushed; it sends nothing.
package com.apm.applog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final AppLog INSTANCE = new AppLog();
    private final List<String> events = new ArrayList<>();
    private final List<Bundle> params = new ArrayList<>();

    public static AppLog getInstance(Context context) {
        return INSTANCE;
    }

    public synchronized void onEventV3(String event, Bundle bundle) {
        events.add(event);
        params.add(bundle);
    }

    /** Events not yet flushed. */
    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    /** The params of the events not yet flushed, in the same order. */
    public synchronized List<Bundle> getParams() {
        return new ArrayList<>(params);
    }

    public synchronized void flush() {
        events.clear();
        params.clear();
    }

    private static ca.da.ca.u10f1 headerCustomCallback;

    /** The app's hook on the upload header, or null. */
    public static ca.da.ca.u10f1 getHeaderCustomCallback() {
        return headerCustomCallback;
    }

    public static void setHeaderCustomCallback(ca.da.ca.u10f1 callback) {
        headerCustomCallback = callback;
    }
}
