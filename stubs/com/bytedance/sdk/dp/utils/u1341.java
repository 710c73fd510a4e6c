// Stand-in for the content SDK (com.bytedance.sdk.dp), glyph-named in the app's copy: request salt, nonce and signature.
package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

public class u1341 {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Salt header: 16 random hex digits. */
    public static String അ() {
        return hex(8);
    }

    /** Nonce: 32 random hex digits. */
    public static String Ꭿ() {
        return hex(16);
    }

    /** Signature: SHA-1 (hex) of nonce, secure key and timestamp, sorted and joined. */
    public static String ፁ(String nonce, String secureKey, String timestamp) {
        String[] parts = {nonce, secureKey, timestamp};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(String.join("", parts).getBytes(StandardCharsets.UTF_8));
            return toHex(digest);
        } catch (Exception e) {
            return "";
        }
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return toHex(b);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
