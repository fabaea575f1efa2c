/*
 * MD5-hashes a string's default-charset bytes into signed decimal text; if MD5 is unavailable the
 * input returns unchanged.
 */
package va.order.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
			string = bytesToString(hash);
		} catch (NoSuchAlgorithmException e) {
		}
		return string;
	}

	// 每个字节按有符号十进制依次拼接
	private static String bytesToString(byte[] bytes) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++) {
			// Bytes {-1, 10, 0} give "-1100", so the output length varies.
			sb.append(bytes[i]);
		}
		return sb.toString();
	}
}
