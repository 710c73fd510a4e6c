package unnamed;

import org.json.JSONObject;

public interface SettingsUpdateCallback {
    void onUpdated(JSONObject settings);
}
