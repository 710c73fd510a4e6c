package unnamed;

/**
 * Frame data of type 0 with no payload.
 */
public class DefaultFrameData extends FrameData {
    @Override
    public void process() {
        frameType = 0;
        payload = new byte[0];
    }
}
