package unnamed;

/**
 * A frame body: prepare() has writeContent() fill its type, length and bytes.
 */
public abstract class RequestBodyBase {
    public byte type;
    public byte length;
    public byte[] body;

    public abstract void writeContent() throws Exception;

    public void prepare() throws Exception {
        writeContent();
    }
}
