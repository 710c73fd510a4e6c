package unnamed;

/**
 * The SDK's settings for the player opened from a card list of a scene type (3: the card strip).
 */
public class FeedConfig {
    /** Whether the player shows only the tapped video. */
    public static boolean isSingleMode(int sceneType) {
        return false;
    }

    /** Whether ad cards of the list go into the player. */
    public static boolean allowAdCards(int sceneType) {
        return false;
    }
}
