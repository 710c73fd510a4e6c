package unnamed;

/**
 * Author of a feed item, as the feed and card views show it.
 */
public class CacheItem {
    private final String id;
    private final String name;
    private final String avatarUrl;

    public CacheItem(String id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
