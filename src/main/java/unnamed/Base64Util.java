package unnamed;

import android.util.Base64;

/** Base64 of keys and data. */
public class Base64Util {
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
