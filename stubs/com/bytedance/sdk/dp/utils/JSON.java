// Stand-in for the content SDK (com.bytedance.sdk.dp, not served): JSON helpers that never throw.
package com.bytedance.sdk.dp.utils;

import org.json.JSONObject;

public class JSON {
    /** Null when the text is not a JSON object. */
    public static JSONObject build(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject json, String key, String def) {
        return json == null || json.isNull(key) ? def : json.optString(key, def);
    }

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }
}
