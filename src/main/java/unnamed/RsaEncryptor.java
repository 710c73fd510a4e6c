/*
 * Encrypts a UTF-8 string with an RSA public key that is supplied as Base64 text in X.509 form.
 * encrypt first builds the key through generatePublicKey, then encrypts the bytes in block-sized
 * chunks with PKCS#1 padding and joins the encrypted blocks in order. Any failure is logged, and
 * the method returns null instead of throwing.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaEncryptor {

    /**
     * Encrypt data by certain key
     *
     * @param plainText the data to be encrypted
     * @param publicKeyStr the key
     * @return [byte] the data encrypted
     */
    public static byte[] encrypt(String plainText, String publicKeyStr) {

        ByteArrayOutputStream out = null;
        byte[] encryptedData = null;
        byte[] plainData;
        int blockSize;
        try {
            PublicKey publicKey = generatePublicKey("RSA", publicKeyStr);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            plainData = plainText.getBytes("UTF-8");
            blockSize = cipher.getBlockSize();
            out = new ByteArrayOutputStream();
            // Splits the plaintext into chunks of at most blockSize bytes and encrypts each one
            // separately; with a block size of 117, for example, 300 bytes become chunks of 117,
            // 117 and 66, which yield three encrypted blocks appended one after another.
            for (int i = 0; i < plainData.length; i += blockSize) {
                int inputLen = (plainData.length - i < blockSize) ? plainData.length - i : blockSize;
                byte[] doFinal = cipher.doFinal(plainData, i, inputLen);
                out.write(doFinal);
            }
            // encryptedData is assigned only after every chunk succeeds, so an exception in any
            // chunk leaves the result null rather than partial.
            encryptedData = out.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return encryptedData;
    }



    /**
     * Get publickey from string
     *
     * @param algorithm the algorithm
     * @param publicKey the string of key
     * @return [PublicKey] the publickey
     */
    public static PublicKey generatePublicKey(String algorithm, String publicKey)
            throws NoSuchAlgorithmException, Exception {
        // The Base64-decoded bytes must be a DER X.509 SubjectPublicKeyInfo structure; otherwise
        // generatePublic throws, and that exception reaches encrypt's catch.
        byte[] keyBytes = Base64Util.decode(publicKey);
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
        return keyFactory.generatePublic(x509EncodedKeySpec);
    }

}
