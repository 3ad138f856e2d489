/*
 * Converts between byte arrays and hexadecimal text at two characters per byte, writing uppercase
 * and reading either case.
 */
package com.tencent.msdk.libware.util;

public class HexUtils {
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * 字节转大写十六进制串
	 */
	public static String bytes2HexStr(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		char[] out = new char[bytes.length * 2];
		for (int i = 0; i < bytes.length; i++) {
			// The signed shift copies the sign bit, but the mask clears it. For example, byte -1
			// (0xFF) yields F and F, and byte 0x3A yields 3 and A.
			out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
		}
		return new String(out);
	}

	/**
	 * 十六进制串转字节，不是十六进制串时返回null
	 */
	public static byte[] hexStr2Bytes(String hex) {
		if (hex == null || hex.length() % 2 != 0) {
			return null;
		}
		byte[] out = new byte[hex.length() / 2];
		for (int i = 0; i < out.length; i++) {
			// Character.digit accepts either case, so "ab" and "AB" both give 0xAB. Any other
			// character returns -1, which rejects the whole string.
			int high = Character.digit(hex.charAt(i * 2), 16);
			int low = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				return null;
			}
			out[i] = (byte) ((high << 4) | low);
		}
		return out;
	}
}
