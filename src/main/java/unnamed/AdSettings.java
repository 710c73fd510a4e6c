package unnamed;

/**
 * Ad timing settings of the SDK.
 */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    /** How long (ms) card lists wait for their first ad. */
    int delay = 1000;

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public int getDelay() {
        return delay;
    }
}
