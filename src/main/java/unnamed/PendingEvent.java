package unnamed;

/** One stored event pack: its bytes, the launch it belongs to, and the last upload answer. */
public class PendingEvent {
    public final byte[] data;
    public final Object launchPack;
    public int status;

    public PendingEvent(byte[] data, Object launchPack) {
        this.data = data;
        this.launchPack = launchPack;
    }
}
