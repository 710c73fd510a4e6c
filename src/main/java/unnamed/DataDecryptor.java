package unnamed;

import android.util.Base64;

import com.bytedance.sdk.dp.core.DevInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the item payloads the host app hands over: Base64 of a 16-byte IV followed by the
 * AES/CBC/PKCS5 cipher text, keyed by the first 16 bytes of SHA-256(DevInfo.sSecureKey).
 */
public class DataDecryptor {
    private static final DataDecryptor INSTANCE = new DataDecryptor();

    public static DataDecryptor getInstance() {
        return INSTANCE;
    }

    /** The plain text, or null when the payload cannot be opened. */
    public String decrypt(String data) {
        try {
            byte[] raw = Base64.decode(data, Base64.NO_WRAP);
            byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256")
                    .digest(DevInfo.sSecureKey.getBytes(StandardCharsets.UTF_8)), 16);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(raw, 0, 16));
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
