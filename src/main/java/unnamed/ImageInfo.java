package unnamed;

/**
 * Main media (cover) of a feed item.
 */
public class ImageInfo {
    private final String url;
    private final String title;
    private final long duration;

    public ImageInfo(String url, String title, long duration) {
        this.url = url;
        this.title = title;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }
}
