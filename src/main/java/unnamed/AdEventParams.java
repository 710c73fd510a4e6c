package unnamed;

import java.util.Map;

/**
 * Fills the parameter map the host's IDPAdListener receives.
 */
public class AdEventParams {

    public static void fillParams(Map<String, Object> map, AdModel adModel, AdObject ad, FeedItemModel item) {
        map.put("ad_id", adModel.getSlotId());
        map.put("ad_scene", adModel.getScene());
        if (ad != null) {
            map.put("ad_title", ad.getTitle());
            map.put("ad_source", ad.getSource());
        }
        if (item != null) {
            map.put("group_id", item.getPublishTime());
            map.put("category_name", item.getCategory());
        }
    }

    public static void putDuration(long duration, Map<String, Object> map) {
        map.put("ad_video_duration", duration);
    }

    public static void putPosition(long position, Map<String, Object> map) {
        map.put("ad_video_position", position);
    }

    public static void putLogExtras(String logExtra, Map<String, Object> map) {
        if (logExtra != null) {
            map.put("log_extra", logExtra);
        }
    }
}
