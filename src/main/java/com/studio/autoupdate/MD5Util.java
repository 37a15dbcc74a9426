/*
 * Computes MD5 digests as 32 hex characters, from raw bytes or from a string's UTF-8 bytes, with
 * the platform charset as fallback.
 */
package com.studio.autoupdate;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as lower-case hex (names the downloaded APK after its URL, and signs the miracle requests).
 */
public class MD5Util {

	private static final char[] HEX = "0123456789abcdef".toCharArray();

	public static String getMD5ofByte(byte[] bytes) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
			char[] out = new char[digest.length * 2];
			for (int i = 0; i < digest.length; i++) {
				// Each digest byte becomes two characters, high nibble first; & 0xf drops the sign
				// bits that >> 4 copies in for negative bytes, so byte 0xA5 gives "a5".
				out[i * 2] = HEX[(digest[i] >> 4) & 0xf];
				out[i * 2 + 1] = HEX[digest[i] & 0xf];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getMD5ofStr(String str) {
		try {
			return getMD5ofByte(str.getBytes("UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			return getMD5ofByte(str.getBytes());
		}
	}
}
