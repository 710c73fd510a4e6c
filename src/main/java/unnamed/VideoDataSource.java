package unnamed;

/**
 * Playable video of a feed item: its url and duration in seconds.
 */
public class VideoDataSource {
    private final String url;
    private final long duration;

    public VideoDataSource(String url, long duration) {
        this.url = url;
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public long getDuration() {
        return duration;
    }

    public long getDurationMillis() {
        return duration * 1000L;
    }
}
