/*
 * One instance holds a key derived once in the constructor. Each encrypt draws a new IV from the
 * shared SecureRandom, so equal plaintexts give different outputs. encryptToString and
 * decryptFromString carry the same bytes as hex text. Encrypt failures surface as
 * IllegalStateException.
 */
package com.tencent.msdk.crypto;

import com.tencent.msdk.libware.util.HexUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 包体加解密：AES-128/GCM，密钥取所给密钥的SHA-256前16字节，密文 = 12字节随机IV + 密文和校验。
 * 解密失败（密钥不对、数据被改或根本不是密文）时返回null，不抛出受检异常。
 */
public class BodyCipher {
	private static final int IV_LENGTH = 12;
	/**
	 * With a 128-bit tag, the output is 12 + data length + 16 bytes; for example, 100 bytes in
	 * give 128 out.
	 */
	private static final int TAG_BITS = 128;
	private static final SecureRandom RANDOM = new SecureRandom();
	private final SecretKeySpec mKey;

	public BodyCipher(byte[] key) {
		byte[] digest;
		try {
			digest = MessageDigest.getInstance("SHA-256").digest(key);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		mKey = new SecretKeySpec(digest, 0, 16, "AES");
	}

	public BodyCipher(String key) {
		this(key.getBytes(StandardCharsets.UTF_8));
	}

	public byte[] encrypt(byte[] data) {
		try {
			byte[] iv = new byte[IV_LENGTH];
			RANDOM.nextBytes(iv);
			// A new Cipher on every call, because GCM must not reuse an IV with one key and a
			// Cipher holds per-call state.
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, iv));
			byte[] body = cipher.doFinal(data);
			byte[] out = new byte[IV_LENGTH + body.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(body, 0, out, IV_LENGTH, body.length);
			return out;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public byte[] decrypt(byte[] data) {
		// Data of 12 bytes or fewer cannot hold the IV plus any body. From 13 to 27 bytes the tag
		// check fails and returns null; exactly 28 bytes decrypts to an empty array.
		if (data == null || data.length <= IV_LENGTH) {
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The IV is read straight from the first 12 bytes of data.
			cipher.init(Cipher.DECRYPT_MODE, mKey, new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
			return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
		} catch (Exception e) {
			return null;
		}
	}

	public String encryptToString(byte[] data) {
		return HexUtils.bytes2HexStr(encrypt(data));
	}

	public byte[] decryptFromString(String data) {
		return decrypt(HexUtils.hexStr2Bytes(data));
	}
}
