package unnamed;

import android.content.Context;

import com.bytedance.applog.AppLog;

import org.json.JSONObject;

/**
 * Reports feed statistics.
 */
public class StatisticsReporter {

    /** An item (group) was shown to the user. */
    public static void reportExposure(Context context, String scene, String source, long fromGroupId, long groupId) {
        JSONObject params = new JSONObject();
        try {
            params.put("scene", scene).put("source", source).put("from_gid", fromGroupId).put("group_id", groupId);
        } catch (Exception ignored) {
        }
        AppLog.onEventV3("client_show", params);
    }
}
