/*
 * Computes an HMAC-SHA256 of a message with a string key and renders the bytes as lowercase hex.
 */
package unnamed;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

	public static String hmacSha256(String msg, String key) {
		// Any failure in the try, such as a null key or message, leaves this empty string as the
		// result.
		String digest = "";
		try {
			// 创建 Mac 对象并初始化
			Mac mac = Mac.getInstance("HmacSHA256");
			SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(),
					"HmacSHA256");
			mac.init(secretKey);

			// 使用 Mac 对象计算消息摘要
			byte[] bytes = mac.doFinal(msg.getBytes());

			// 将字节数组转换为十六进制表示形式
			digest = toHex(bytes);
		} catch (Exception e) {
		}

		return digest;
	}

	public static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; bytes != null && i < bytes.length; i++) {
			// Masking with 0xff keeps each byte in 0 to 255, and one-digit values get a leading
			// zero: -1 gives ff and 10 gives 0a.
			String hex = Integer.toHexString(bytes[i] & 0xff);
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString().toLowerCase();
	}
}
