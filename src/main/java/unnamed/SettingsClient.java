package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Holds the last settings JSON a request brought and tells its listener. */
public class SettingsClient {
    public JSONObject settings;
    private SettingsListener listener;
    private boolean async;

    private SettingsClient() {
    }

    /** The client that receives the answers of SettingsRequestManager. */
    public static SettingsClient create(Context context) throws JSONException {
        SettingsClient client = new SettingsClient();
        SettingsRequestManager.client = client;
        return client;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }

    /** The "data" object of an answer with code 0; any other answer reports its code (or -1). */
    void onResponse(JSONObject response) {
        int code = response == null ? -1 : response.optInt("code", -1);
        if (code == 0) settings = response.optJSONObject("data");
        if (listener != null) listener.oNotify(code);
    }
}
