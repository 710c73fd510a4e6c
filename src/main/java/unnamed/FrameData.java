/*
 * Base frame: a type byte, raw payload bytes, and processing defined by subclasses.
 */
package unnamed;

public abstract class FrameData {

    public byte frameType;

    public byte[] payload;

    public abstract void process();

}
