package unnamed;

/**
 * One ad slot of the content SDK: the ad SDK's code id (also the key of the host's ad listener in
 * AdCacheManager.adListenerMap), the page (scene) it serves and the key of the widget it belongs
 * to (its params' hash code).
 */
public class AdModel {
    private final String slotId;
    private final int scene;
    private final int key;

    public AdModel(String slotId, int scene, int key) {
        this.slotId = slotId;
        this.scene = scene;
        this.key = key;
    }

    /** The ad SDK's code id. */
    public String getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }

    public int getKey() {
        return key;
    }

}
