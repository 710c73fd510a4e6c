package unnamed;

/**
 * An author the user can follow, keyed by its id.
 */
public class CacheItem {
    private final String key;
    private boolean followed;

    public CacheItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
