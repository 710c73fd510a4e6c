// Stand-in for the content SDK (com.bytedance.sdk.dp): JSON helpers over org.json.
package com.bytedance.sdk.dp.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
    /** Throws on text that is not a JSON object. */
    public static JSONObject build(String text) throws JSONException {
        return new JSONObject(text);
    }

    public static int getInt(JSONObject json, String key) {
        return json.optInt(key);
    }

    public static String getString(JSONObject json, String key) {
        return json.optString(key);
    }
}
