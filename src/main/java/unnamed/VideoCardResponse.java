package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the content server: its request id, whether more follows and the feed items.
 */
public class VideoCardResponse {
    private final String requestId;
    private final boolean hasMore;
    private final int total;
    private final List<FeedItemModel> videoCards = new ArrayList<>();

    VideoCardResponse(JSONObject json) {
        requestId = json.optString("req_id");
        hasMore = json.optBoolean("has_more");
        total = json.optInt("total");
        JSONArray data = json.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            videoCards.add(parseItem(data.optJSONObject(i)));
        }
    }

    /**
     * Fields go where the feed code reads them: the group id in publishTime, the watch count in
     * viewType, the comment count in sortOrder.
     */
    static FeedItemModel parseItem(JSONObject json) {
        FeedItemModel item = new FeedItemModel();
        String title = json.optString("title");
        int seconds = json.optInt("duration");
        item.setPublishTime(json.optLong("group_id"));
        item.setTitle(title);
        item.setShowTitle(title);
        // the card and banner views read the title from coverUrl
        item.setCoverUrl(title);
        item.setVideoUrl(json.optString("video_url"));
        item.setVideo(true);
        item.setMediaInfo(new ImageInfo(json.optString("cover_url"), title, seconds));
        item.setVideoInfo(new VideoDataSource(item.getVideoUrl(), seconds));
        item.setContentType(json.optInt("content_type"));
        item.setViewType(json.optInt("watch_count"));
        item.setSortOrder(json.optInt("comment_count"));
        JSONObject author = json.optJSONObject("author");
        if (author != null) {
            item.setExtraInfo(new CacheItem(author.optString("id"), author.optString("name"), author.optString("avatar")));
        }
        item.setRawJson(json);
        return item;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public int getTotal() {
        return total;
    }

    public List<FeedItemModel> getVideoCards() {
        return videoCards;
    }
}
