package unnamed;

/**
 * Data of a follow answer: the author it was about.
 */
public class ResponseData {
    private CacheItem cacheItem;

    public CacheItem getCacheItem() {
        return cacheItem;
    }

    public void setCacheItem(CacheItem cacheItem) {
        this.cacheItem = cacheItem;
    }
}
