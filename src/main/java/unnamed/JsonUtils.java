package unnamed;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** The AppLog reporter's upload address and header, and a JSON put that ignores bad values. */
public class JsonUtils {
    public final Context host;
    private final String url;
    private final JSONObject header = new JSONObject();

    public JsonUtils(Context host, String url) {
        this.host = host;
        this.url = url;
    }

    public static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public Context getContext() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    /** 0 when offline. */
    public int getNetworkType() {
        return NetworkUtils.getNetworkAccessType(host).isEmpty() ? 0 : 1;
    }

    public void setHeader(String key, Object value) {
        put(header, key, value);
    }

    public JSONObject getHeader() {
        return header;
    }
}
