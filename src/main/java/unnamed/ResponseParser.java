package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

/** The upload header for an upload address (null without an address). */
public class ResponseParser {
    public static JSONObject parse(String url) {
        if (TextUtils.isEmpty(url)) return null;
        JSONObject header = new JSONObject();
        JsonUtils.put(header, "upload_url", url);
        return header;
    }
}
