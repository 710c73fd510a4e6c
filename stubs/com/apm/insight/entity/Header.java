// Stand-in for the APM crash-reporting SDK (com.apm.insight, not served): the header of a crash
// entry, a JSON object filled in steps, under the glyph names its callers use.
package com.apm.insight.entity;

import android.content.Context;
import android.os.Build;
import android.os.Process;

import org.json.JSONException;
import org.json.JSONObject;

public class Header {
    private final JSONObject json = new JSONObject();
    private final Context context;

    private Header(Context context) {
        this.context = context;
    }

    /** A new header with the app's package and version. */
    public static Header അ(Context context) {
        Header h = new Header(context);
        h.put("package", context.getPackageName());
        try {
            h.put("version_name", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
        return h;
    }

    /** Adds the device: model, brand, OS version. */
    public static void ᚏ(Header h) {
        h.put("device_model", Build.MODEL);
        h.put("device_brand", Build.BRAND);
        h.put("os_api", Build.VERSION.SDK_INT);
    }

    /** Adds the locale and the time zone. */
    public static void Ꭿ(Header h) {
        h.put("language", java.util.Locale.getDefault().getLanguage());
        h.put("timezone", java.util.TimeZone.getDefault().getRawOffset() / 3600000);
    }

    /** Adds the process. */
    public void ҏ() {
        put("pid", Process.myPid());
        put("process_name", context.getApplicationInfo().processName);
    }

    /** Adds the SDK version. */
    public void ڬ() {
        put("sdk_version", "1.0.0");
    }

    /** Adds the header's time. */
    public void ɲ() {
        put("header_time", System.currentTimeMillis());
    }

    /** The header's JSON. */
    public JSONObject ക() {
        return json;
    }

    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
