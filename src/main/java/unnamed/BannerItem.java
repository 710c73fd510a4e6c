package unnamed;

/**
 * One banner page: cover image, video URL and title.
 */
public class BannerItem {
    public String pvUrl;
    public String url;
    public String name;
}
