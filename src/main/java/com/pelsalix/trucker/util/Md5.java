/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters.
 */
package com.pelsalix.trucker.util;

import java.security.MessageDigest;

/**
 * MD5 摘要（小写十六进制）
 */
public class Md5 {

	public static String getMD5Str(String str) {
		try {
			byte[] b = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte x : b) {
				// The mask turns negative bytes into 0..255, so e.g. -1 prints as ff.
				sb.append(String.format("%02x", x & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
