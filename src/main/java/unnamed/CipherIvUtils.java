/*
 * Generates a random IV one cipher block long and XORs each byte with a value derived from the aad
 * string's code points. When aad is empty, the string form of a random double is used instead.
 */
package unnamed;

import android.text.TextUtils;

import java.security.SecureRandom;

import javax.crypto.Cipher;

public class CipherIvUtils {
    public static byte[] generateIv(Cipher cipher, String aad) {
        SecureRandom random = new SecureRandom();
        int blockSize = cipher.getBlockSize();
        aad = TextUtils.isEmpty(aad) ? String.valueOf(random.nextDouble()) : aad;
        byte[] entropy = new byte[2 * blockSize];
        byte[] iv = new byte[blockSize];//IV长度为cipher.getBlockSize()
        random.nextBytes(iv);
        for (int i = 0; i < 2 * blockSize; i++) {
            // Characters cycle over aad and are masked to 0–127. Bytes in the second half are also
            // ANDed with entropy[0]. For blockSize 16, only entropy[16..31] is mixed into
            // iv[0..15].
            entropy[i] = (byte) (aad.codePointAt(i % aad.length()) & 127);
            if (i >= blockSize) {
                entropy[i] = (byte) (entropy[i] & entropy[0]);
            }
        }
        for (int i = 0; i < iv.length; i++) {
            iv[i] ^= entropy[blockSize + i];
        }
        return iv;
    }
}
