package unnamed;

/**
 * One cover image (segment) of a feed item.
 */
public class CoverInfo {
    private final String url;
    private final String title;

    public CoverInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }
}
