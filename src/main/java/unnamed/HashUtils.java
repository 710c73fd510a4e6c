package unnamed;

import java.security.MessageDigest;

public class HashUtils {
    /** MD5 of the bytes as lower-case hex, or null when MD5 is missing. */
    public static String hash(byte[] bytes) {
        try {
            return HmacUtils.toHex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (Exception e) {
            return null;
        }
    }
}
