package unnamed;

/**
 * Options of one ad request: the title of the content next to the ad, the feed row it is for and
 * the number of ads.
 */
public class AdRequestBuilder {
    private String title;
    private FeedItemModel feed;
    private int count = 1;

    public static AdRequestBuilder create() {
        return new AdRequestBuilder();
    }

    public AdRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public AdRequestBuilder setFeed(FeedItemModel feed) {
        this.feed = feed;
        return this;
    }

    public AdRequestBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public FeedItemModel getFeed() {
        return feed;
    }

    public int getCount() {
        return count;
    }
}
