/*
 * Validates mobile numbers with a regular expression that is compiled on each call.
 */
package com.eldatia.cloudintercom.common.util;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {

    /**
     * 中国大陆手机号：1 开头的 11 位数字，第二位 3-9
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    public static boolean isMobileExact(CharSequence input) {
        // Null returns false; otherwise the whole input must match, so any extra character, such
        // as a trailing space, fails.
        return input != null && Pattern.matches(REGEX_MOBILE_EXACT, input);
    }
}
