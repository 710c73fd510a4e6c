package unnamed;

/**
 * One ad slot of the content SDK: the ad SDK's code id, the page (scene) it serves and the key
 * of the host's ad listener in AdCacheManager.
 */
public class AdModel {
    private final String slotId;
    private final int scene;
    private final int listenerKey;
    private int width;
    private int height;

    public AdModel(String slotId, int scene, int listenerKey) {
        this.slotId = slotId;
        this.scene = scene;
        this.listenerKey = listenerKey;
    }

    /** The ad SDK's code id. */
    public String getSlotId() {
        return slotId;
    }

    public int getScene() {
        return scene;
    }

    /** Key of the host's IDPAdListener in AdCacheManager.adListeners (the params' hash code). */
    public int getListenerKey() {
        return listenerKey;
    }

    public AdModel setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
