/*
 * Derives keys kept apart by purpose. Each purpose hashes its own prefix plus the input, so one
 * input gives unrelated keys for storage, config and URL use.
 */
package com.tencent.msdk.crypto;

import com.tencent.msdk.libware.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 由调用方给出的原文派生各用途的密钥（SHA-256，按用途加不同前缀）。
 */
public class KeyDerivation {

	/** 本地数据库加密字段的密钥 */
	public static byte[] deriveStorageKey(String uuid) {
		return derive("storage:" + uuid);
	}

	/** 配置文件中 *_KEY 加密值的密钥 */
	public static byte[] deriveConfigKey(String seed) {
		return derive("config:" + seed);
	}

	/** url参数(msdkEncodeParam)的密钥 */
	public static String deriveKey(String seed) {
		// Returned as the hex text of the digest rather than as bytes.
		return HexUtils.bytes2HexStr(derive("url:" + seed));
	}

	private static byte[] derive(String text) {
		try {
			// UTF-8 is fixed, so the same text gives the same key on every device.
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
