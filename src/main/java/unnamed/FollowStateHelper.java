package unnamed;

/**
 * Follow state of an account as the lists show it.
 */
public class FollowStateHelper {
    public static boolean isFollowed(CacheItem item) {
        return item != null && item.isFollowed();
    }
}
