/*
 * Holds character and string helpers: it sorts a char into a CharType by Unicode range, turns
 * Chinese characters into pinyin with pinyin4j, and converts between hex text and bytes. Both
 * pinyin methods use only the first reading pinyin4j gives for a character.
 */
package com.eltezo.zllctl.util;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class StrUtil {

    public enum CharType{
        DELIMITER ,// 分隔符、标点
        NUM,
        LETTER,
        OTHER,// 其它
        CHINESE
    }
    public static CharType checkType(char c) {
        if (c >= '\u4e00' && c <= '\u9fbb')// 中文
            return CharType.CHINESE;
        // 全角字符
        if (c >= '\uFF00' && c <= '\uFFEF') {
            if ((c >= '\uFF21' && c <= '\uFF3A')
                    || (c >= '\uFF41' && c <= '\uFF5A'))// 全角字母
                return CharType.LETTER;
            if (c >= '\uFF10' && c <= '\uFF19')// 全角数字
                return CharType.NUM;
            return CharType.DELIMITER;
        }
        if (c >= '\u0021' && c <= '\u007e')// 半角符号、字母、数字
        {
            if (c >= '\u0030' && c <= '\u0039')// 半角数字
                return CharType.NUM;
            if ((c >= '\u0041' && c <= '\u005a')// 半角字母
                    || (c >= '\u0061' && c <= '\u007a'))
                return CharType.LETTER;
            return CharType.DELIMITER;
        }
        // 带音符号的拉丁文变音字母，只表示一部分。
        if (c >= '\u00A1' && c <= '\u00FF') {
            if (c >= '\u00C0' && c <= '\u00FF')// 带音字母
                return CharType.LETTER;
            return CharType.DELIMITER;
        }

        return CharType.OTHER;//不属于上述字符的其它字符。
    }

    public static char getPinyinFirstLetter(char ch) {
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String[] fistPinyin = null;
        try {
            fistPinyin = PinyinHelper.toHanyuPinyinStringArray(ch, defaultFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            e.printStackTrace();
        }
        // pinyin4j returns null for a non-Chinese char, which gives '\0'. '中' gives "zhong" and so
        // 'z'.
        return fistPinyin != null ? fistPinyin[0].charAt(0) : '\0';
    }

    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String getPingYin(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);

        // The trim drops leading and trailing whitespace from the result.
        char[] input = inputString.trim().toCharArray();
        String output = "";
        try {
            for (int i = 0; i < input.length; i++) {
                if (java.lang.Character.toString(input[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    String[] temp = PinyinHelper.toHanyuPinyinStringArray(input[i], format);
                    if (temp != null && !TextUtils.isEmpty(temp[0])) {
                        // The first letter of each syllable is made upper case, so "中a1" becomes
                        // "Zhonga1".
                        output += temp[0].replaceFirst(temp[0].substring(0, 1), temp[0].substring(0, 1).toUpperCase());
                    }
                } else {
                    output += java.lang.Character.toString(input[i]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    /**
     * 将16进制字符串转换为byte数组。
     *
     * @param str 16进制字符串。
     * @return 将参数值转换为byte数组。
     */
    public static byte[] decodeHex(String str) {
        int len = str.length();
        byte data[] = new byte[len / 2];
        for (int i = 0; i < len; i++) {
            // Each hex digit becomes 0 to 15. The shift moves it into the high nibble, and the
            // narrowing makes digits 8 to F negative bytes.
            byte j = Byte.decode("0x" + str.charAt(i));
            j <<= 4;
            // ++i moves to the low digit, and i/2 is then the pair index: "1A" puts 0x1A in
            // data[0]. An odd-length string throws here.
            j |= Byte.decode("0x" + str.charAt(++i));
            data[i / 2] = j;
        }
        return data;
    }

    /**
     * 将byte数组中各字节的无符号值相加，返回和的最低字节的两位16进制字符串。
     *
     * @param bytes byte数组。
     * @return 和的最后两位16进制字符。
     */
    public static String HexsToInt(byte[] bytes) {
        int temp = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Masking adds each byte's unsigned value, so {0xFF, 0x02} sums to 257 and gives
            // "101".
            temp += bytes[i] & 0xff;
        }
        String hex = Integer.toHexString(temp);
        if (hex.length() < 2)
            hex = "0" + hex;
        // Only the last two digits are kept, so 257 returns "01".
        return hex.substring(hex.length() - 2);
    }

    /**
     * 将参数值转为16进制拼接String字符串。
     *
     * @return 返回16进制拼接String字符串。
     */
    public static String hexToString(int query) {
        // Values up to three hex digits become four digits, low byte first: 5 gives "0500", 0x3C
        // gives "3c00", and 0x1A2 gives "a201". Longer values are returned unchanged.
        String hex = Integer.toHexString(query);
        if (hex.length() == 1)
            hex = "0" + hex + "00";
        else if (hex.length() == 2)
            hex = hex + "00";
        else if (hex.length() == 3)
            hex = hex.substring(1, 3) + "0" + hex.substring(0, 1);
        return hex;
    }

}
