package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Big-endian byte fields of a frame.
 */
public class ByteUtils {
    public static byte[] fromByte(byte b) {
        return new byte[]{b};
    }

    /** One byte per character. */
    public static byte[] fromChars(char c1, char c2) {
        return new byte[]{(byte) c1, (byte) c2};
    }

    public static byte[] fromShort(short s) {
        return ByteBuffer.allocate(2).putShort(s).array();
    }

    public static byte[] fromLong(long l) {
        return ByteBuffer.allocate(8).putLong(l).array();
    }

    public static byte[] emptyShortBytes() {
        return new byte[2];
    }

    public static byte[] emptyIntBytes() {
        return new byte[4];
    }

    public static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }
}
