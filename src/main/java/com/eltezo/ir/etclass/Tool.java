/*
 * Decodes a hex string into bytes, two characters per byte with the high nibble first, and ParseTV
 * uses it to read code records. Null or empty input returns null.
 */
package com.eltezo.ir.etclass;

import java.util.Locale;

/**
 * 16进制的字符串转换成byte数组
 */

public class Tool {

    /**
     * 十六进制转byte数组
     */
    public static byte[] HexStringToBytes(String origin) throws Exception {
        if (null == origin || (origin.equals(""))) {
            return null;
        }
        int maxlen = 0;
        // An odd-length string is padded on the right, so "ABC" becomes "ABC0" and decodes to
        // 0xAB, 0xC0.
        if (origin.length() % 2 != 0) {
            origin = origin + "0";
        }
        origin = origin.toUpperCase(Locale.getDefault());
        maxlen = origin.length() / 2;
        char[] change = origin.toCharArray();
        byte[] back = new byte[maxlen];
        byte frist;
        byte end;
        for (int i = 0; i < maxlen; i++) {
            frist = charToByte(change[i * 2]);
            end = charToByte(change[i * 2 + 1]);
            back[i] = (byte) (frist << 4 | end);
        }
        return back;
    }

    /**
     * 字符转byte
     */
    private static byte charToByte(char c) {
        // Characters outside 0-9 and A-F give -1.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }
}
