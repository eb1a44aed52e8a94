package com.priderex.monitor.sdk.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the SDK's requests: the lower-case hex SHA-256 of the UTF-8 text "timestamp=..&userId=..&userKey=..".
 */
public final class SignatureUtil {

    private SignatureUtil() {
    }

    /**
     * text must not be null.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Two hex digits per byte, high nibble first; & 0xf drops the sign bits of
                // negative bytes, and forDigit gives lower case, so 32 bytes make 64 characters.
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e); // every Java platform has SHA-256
        }
    }
}
