/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as uppercase hexadecimal.
 */
package com.welvitor.common.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * 取字符串(UTF-8)的MD5值，32位大写十六进制
	 */
	public String getMD5ofStr(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// %02X pads each byte to two digits, so the 16-byte digest always gives 32
				// characters; a byte with value ten becomes 0A, not A.
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			// The Java platform is required to provide MD5, so this only wraps a checked
			// exception. A null input throws NullPointerException earlier, at getBytes.
			throw new IllegalStateException(e);
		}
	}
}
