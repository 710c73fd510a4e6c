package unnamed;

/**
 * One ad slot of the content SDK: the ad SDK's code id (also the key of the host's ad listener in
 * AdCacheManager.adListenerMap) and the page (scene) it serves.
 */
public class AdModel {
    private final String slotId;
    private final int scene;

    public AdModel(String slotId, int scene) {
        this.slotId = slotId;
        this.scene = scene;
    }

    /** The ad SDK's code id. */
    public String getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }

}
