package unnamed;

/**
 * A frame's bytes.
 */
public class BinaryFrame {
    private final byte[] data;

    public BinaryFrame(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
