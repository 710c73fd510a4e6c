package unnamed;

/**
 * An author of a feed item that the user can follow, keyed by its id (FollowManager reads the id as its key).
 */
public class CacheItem {
    private final String id;
    private final String name;
    private final String avatarUrl;
    private boolean followed;
    private boolean invalid;

    public CacheItem(String id) {
        this(id, null, null);
    }

    public CacheItem(String id, String name, String avatarUrl) {
        this.id = id;
        this.name = name;
        this.avatarUrl = avatarUrl;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    /** The account is gone (cancelled or banned) and its page cannot be opened. */
    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
