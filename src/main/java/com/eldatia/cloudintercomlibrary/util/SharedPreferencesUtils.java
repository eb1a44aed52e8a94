/*
 * Wraps one private preferences file in a static holder. init stores the holder and every other
 * method uses it, so no other method may run before init. ServiceFactory reads the token and user
 * id headers through getString on each request.
 */
package com.eldatia.cloudintercomlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 对讲库的 SharedPreferences 工具类，使用前先调用 init
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "cloud_intercom";
    private static SharedPreferences sSharedPreferences;

    public static void init(Context context) {
        // Using the application context keeps the holder from retaining an Activity.
        sSharedPreferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Boolean, Integer, Long and Float keep their type; anything else is stored as its text, and
     * null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sSharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            // A Double such as 1.5 falls through to here and is stored as the text "1.5". It can
            // then be read back only through getString.
            editor.putString(key, value.toString());
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sSharedPreferences.getString(key, defValue);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sSharedPreferences.getBoolean(key, defValue);
    }

    public static void clear() {
        // This also removes the token and user id, so later requests send empty header values.
        sSharedPreferences.edit().clear().apply();
    }
}
