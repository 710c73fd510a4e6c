package unnamed;

/**
 * One ad slot of the content SDK: the ad SDK's code id, the page (scene) it serves and the key
 * of the host's ad listener in AdCacheManager.
 */
public class AdModel {
    private final String slotId;
    private final int scene;
    private final int listenerKey;
    private int id;
    private String jumpUrl;
    private int width;
    private int height;

    public AdModel(String slotId, int scene) {
        this(slotId, scene, 0);
    }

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

    /** Key of the widget the slot belongs to (its params' hash code). */
    public int getListenerKey() {
        return listenerKey;
    }

    /** Id of what the slot serves: the page's params hash code, or the feed row of a loaded ad. */
    public int getId() {
        return id;
    }

    public AdModel setId(int id) {
        this.id = id;
        return this;
    }

    /** Landing page of the slot's interstitial, if any. */
    public String getJumpUrl() {
        return jumpUrl;
    }

    /** Source reported with events of the slot's page: its scene. */
    public String getSource() {
        return String.valueOf(scene);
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

    private int count = 1;

    /** The slot id under the name the express-ad loader uses. */
    public String getCodeId() {
        return slotId;
    }

    /** How many requests a load makes. */
    public int getCount() {
        return count;
    }

    public AdModel setCount(int count) {
        this.count = count;
        return this;
    }
}
