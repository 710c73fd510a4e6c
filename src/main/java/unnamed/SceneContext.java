package unnamed;

/**
 * Ad slots of the SDK's player pages opened outside a widget (the in-app push). No widget sets
 * them up, so the push opens the player without ad slots.
 */
public class SceneContext {
    private static final SceneContext INSTANCE = new SceneContext();

    public static SceneContext getInstance() {
        return INSTANCE;
    }

    /** Draw ad code id of the player. */
    public String getPlayParams() {
        return null;
    }

    /** Native ad code id of the player. */
    public String getPlayConfig() {
        return null;
    }
}
