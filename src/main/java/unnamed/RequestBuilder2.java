package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query of one content request.
 */
public class RequestBuilder2 {
    final Map<String, String> query = new LinkedHashMap<>();

    public static RequestBuilder2 create() {
        return new RequestBuilder2();
    }

    private RequestBuilder2 put(String key, Object value) {
        if (value != null) {
            query.put(key, String.valueOf(value));
        }
        return this;
    }

    /** open / refresh / loadmore, or episodes for the episodes of an album. */
    public RequestBuilder2 setType(String type) {
        return put("type", type);
    }

    public RequestBuilder2 setCodeId(String codeId) {
        return put("code_id", codeId);
    }

    public RequestBuilder2 setCacheKey(String cacheKey) {
        return put("cache_key", cacheKey);
    }

    public RequestBuilder2 setScene(String scene) {
        return put("scene", scene);
    }

    public RequestBuilder2 setPage(int page, int count) {
        return put("page", page).put("count", count);
    }

    public RequestBuilder2 setGroupId(long groupId) {
        return put("group_id", groupId);
    }
}
