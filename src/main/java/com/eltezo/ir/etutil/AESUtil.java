/*
 * Encrypts and decrypts strings with AES and carries the ciphertext as uppercase hex. Both public
 * string methods get their key from getRawKey with the same fixed seed, so decrypt uses the key
 * that encrypt used. JsonUtil calls decrypt on each asset's cmd values. toHex and toByte convert
 * between bytes and hex at two characters per byte.
 */
package com.eltezo.ir.etutil;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

	private static final String HEX = "0123456789ABCDEF";
	private static final String masterPassword = "ir";

	/**
	 * The shift sign-extends negative bytes, so the mask keeps only the high nibble. For 0xA5,
	 * which is -91: -91 >> 4 is -6, and -6 & 0x0f is 10, giving "A5".
	 */
	private static void appendHex(StringBuffer sb, byte b) {
		sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
	}

	public static String encrypt(String content) throws Exception {
		byte[] encrypted = AESUtil.encrypt(AESUtil.getRawKey(masterPassword.getBytes()), content.getBytes());
		return AESUtil.toHex(encrypted);
	}

	public static String decrypt(String encryptedString) throws Exception {
		byte[] decrypt = decrypt(AESUtil.getRawKey(masterPassword.getBytes()), toByte(encryptedString));
		return new String(decrypt);
	}

	private static byte[] getRawKey(byte[] seed) throws Exception {
		KeyGenerator key_generator = KeyGenerator.getInstance("AES");
		// The generator is seeded before it produces any output, so its bytes depend only on the
		// seed and the 128-bit key comes out the same on every call.
		SecureRandom secure_randnom = SecureRandom.getInstance("SHA1PRNG", "Crypto");
		secure_randnom.setSeed(seed);

		key_generator.init(128, secure_randnom);
		SecretKey skey = key_generator.generateKey();
		return skey.getEncoded();
	}

	private static byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
		return cipher.doFinal(clear);
	}

	private static byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
		SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
		Cipher cipher = Cipher.getInstance("AES");
		cipher.init(Cipher.DECRYPT_MODE, skeySpec);
		return cipher.doFinal(encrypted);
	}

	public static String toHex(String txt) {
		return toHex(txt.getBytes());
	}

	public static String fromHex(String hex) {
		return new String(toByte(hex));
	}

	/**
	 * Reads two characters per byte and drops a trailing odd character. "FF" parses to 255, and
	 * its byteValue is -1.
	 */
	public static byte[] toByte(String hexString) {
		int len = hexString.length() / 2;
		byte[] result = new byte[len];
		for (int i = 0; i < len; i++)
			result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2), 16).byteValue();
		return result;
	}

	public static String toHex(byte[] buf) {
		if (buf == null)
			return "";
		StringBuffer result = new StringBuffer(2 * buf.length);
		for (int i = 0; i < buf.length; i++) {
			appendHex(result, buf[i]);
		}
		return result.toString();
	}
}
