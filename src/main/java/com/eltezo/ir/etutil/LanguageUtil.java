/*
 * Reports whether Chinese names should be used. It returns true for every language except English,
 * so JsonUtil reads the "ch" field unless the default locale is English.
 */
package com.eltezo.ir.etutil;

import java.util.Locale;

/**
 * 加载不同语言的工具类
 *
 */

public class LanguageUtil {

	public static boolean getLocaleLanguage() {
		boolean zh = false;
		Locale defaultLocale = Locale.getDefault(); //获取系统语言
		String language = defaultLocale.getLanguage();
		if (language.equals("zh")) {
			zh = true;  //中文语言
		} else if (language.equals("en")) {
			zh = false; // 英文语言
		} else {
			zh = true; // 默认语言
		}
		return zh;
	}
}
