package unnamed;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

import java.util.Map;

/**
 * Events of the content SDK's cards (shown, opened), to the AppLog.
 */
public class ReportHelper {

    public static void report(String event, int componentPosition, String scene, FeedItemModel item, Map<String, Object> extra) {
        JSONObject params = new JSONObject(extra == null ? new java.util.HashMap<>() : extra);
        try {
            params.put("component_position", componentPosition).put("scene", scene);
            if (item != null) {
                params.put("group_id", item.getPublishTime());
            }
        } catch (Exception ignored) {
        }
        AppLog.onEventV3(event, params);
    }

    public static void reportBannerShow(String event, int componentPosition, String scene, FeedItemModel item, Map<String, Object> extra) {
        report(event + "_show", componentPosition, scene, item, extra);
    }

    public static void reportCardOpen(String event, int componentPosition, String scene, FeedItemModel item, Map<String, Object> extra) {
        report(event + "_open", componentPosition, scene, item, extra);
    }
}
