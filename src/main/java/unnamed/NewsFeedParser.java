package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads one feed item of the content server's JSON.
 */
public class NewsFeedParser {

    /** Null when the object carries no group_id. */
    public static FeedItemModel parse(JSONObject json) {
        if (json == null || json.optLong("group_id", 0) == 0) {
            return null;
        }
        FeedItemModel feed = new FeedItemModel();
        feed.setRawJson(json);
        feed.setPublishTime(json.optLong("group_id"));
        feed.setState(json.optInt("cell_type", 0));
        feed.setPosition(json.optInt("image_type", 0));
        feed.setTitle(json.optString("title"));
        feed.setShowTitle(json.optString("title"));
        feed.setSourceName(json.optString("source"));
        feed.setDisplayName(json.optString("category_name", null));
        feed.setVideo(json.optBoolean("has_video"));
        feed.setDuration(json.optInt("video_duration"));
        feed.setCoverUrl(json.optString("title"));
        JSONArray images = json.optJSONArray("image_list");
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject image = images.optJSONObject(i);
            if (image != null) {
                feed.addSegment(new CoverInfo(image.optString("url"), image.optString("title")));
            }
        }
        JSONArray words = json.optJSONArray("filter_words");
        for (int i = 0; words != null && i < words.length(); i++) {
            feed.addTag(new DislikeReason(words.optString(i)));
        }
        return feed;
    }
}
