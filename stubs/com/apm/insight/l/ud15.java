// Stand-in for the APM crash-reporting SDK (com.apm.insight, not served): fills the common fields of
// a crash entry, under the glyph names its callers use.
package com.apm.insight.l;

import android.content.Context;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;
import com.apm.insight.entity.ud05;

import org.json.JSONException;

public class ud15 {
    /** Marks the entry and its header with the crash type. */
    public static void അ(ud05 entry, Header header, CrashType type) {
        try {
            entry.getData().put("crash_type", type.name());
            if (header != null) header.ക().put("crash_type", type.name());
        } catch (JSONException ignored) {
        }
    }

    /** Adds the app's start data to the entry (and header). */
    public static void അ(ud05 entry, Header header, Context context) {
        try {
            entry.getData().put("package", context.getPackageName());
            entry.getData().put("crash_time", System.currentTimeMillis());
            if (header != null) header.ക().put("package", context.getPackageName());
        } catch (JSONException ignored) {
        }
    }
}
