package unnamed;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reports that a card (an item opened from the host) was entered.
 */
public class CardStatsReporter {
    private final String scene;
    private final String component;
    private final Map<String, Object> extra;

    public CardStatsReporter(Object owner, String scene, String component, Map<String, Object> extra) {
        this.scene = scene;
        this.component = component;
        this.extra = extra;
    }

    public void report(String hostScene) {
        JSONObject params = extra == null ? new JSONObject() : new JSONObject(extra);
        try {
            params.put("category_name", scene).put("enter_from", component).put("scene", hostScene);
        } catch (Exception ignored) {
        }
        AppLog.onEventV3("enter_card", params);
    }
}
