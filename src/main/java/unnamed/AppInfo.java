package unnamed;

/**
 * Upload limits of the AppLog reporter: a sample rate out of 10000 and at most windowLimit events
 * per window of windowSeconds, counted from windowStart.
 */
public class AppInfo {
    public int sampleRate = 10000;
    public int windowLimit = 100;
    public long windowSeconds = 60;
    public long windowStart;
    public int windowCount;

    public long getWindowMillis() {
        return windowSeconds * 1000;
    }
}
