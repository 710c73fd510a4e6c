// Stand-in for the content SDK (com.bytedance.sdk.dp): JSON helpers over org.json.
package com.bytedance.sdk.dp.utils;

import org.json.JSONException;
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

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }

    public static String getString(JSONObject json, String key, String def) {
        return json.isNull(key) ? def : json.optString(key, def);
    }

    /** A JSON array, or null for empty or bad text. */
    public static org.json.JSONArray buildArr(String text) {
        try {
            return text == null || text.isEmpty() ? null : new org.json.JSONArray(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
