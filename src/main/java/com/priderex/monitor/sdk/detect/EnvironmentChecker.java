package com.priderex.monitor.sdk.detect;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device checks of the risk check: root (an su binary in the usual places, or a test-keys build), emulator (by
 * {@link EmulatorDetector}) and game-cheat or hooking tools among the installed apps.
 */
public final class EnvironmentChecker {

    /**
     * Only the file's existence is tested, not whether it runs. Any one path found makes the
     * device count as rooted.
     */
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su",
            "/vendor/bin/su", "/su/bin/su", "/system/bin/failsafe/su", "/system/sd/xbin/su", "/data/local/su",
            "/data/local/bin/su", "/data/local/xbin/su"};

    /** Package names of hooking frameworks and game cheats: Xposed, EdXposed, LSPosed, Substrate, GameGuardian, GameCIH, 葫芦侠, 烧饼修改器. */
    private static final String[] CHEAT_PACKAGES = {"de.robv.android.xposed.installer", "org.meowcat.edxposed.manager",
            "org.lsposed.manager", "com.saurik.substrate", "catch_.me_.if_.you_.can_", "com.cih.game_cih",
            "com.huluxia.gametools", "org.sbtools.gamehack"};

    /** Words in the names of such apps (compared without case). */
    private static final String[] CHEAT_NAMES = {"xposed", "substrate", "gameguardian", "八门神器", "葫芦侠", "烧饼修改器",
            "gg修改器", "游戏修改器", "金手指"};

    /** isRoot and isEmulator ("Y"/"N") and suPaths, the su binaries found. */
    public JSONObject collectEnvironmentInfo() throws JSONException {
        JSONArray su = suPaths();
        JSONObject json = new JSONObject();
        // The su list is built once and used for both isRoot and suPaths, so the two always agree.
        json.put("isRoot", su.length() > 0 || testKeys() ? "Y" : "N");
        json.put("isEmulator", isEmulator() ? "Y" : "N");
        json.put("suPaths", su);
        return json;
    }

    public static boolean isRooted() {
        return suPaths().length() > 0 || testKeys();
    }

    /**
     * Hands the context to EmulatorDetector; this class keeps none itself.
     */
    public static void setContext(Context context) {
        EmulatorDetector.setContext(context);
    }

    public static boolean isEmulator() {
        return EmulatorDetector.isEmulator();
    }

    public static boolean isCheatApp(String packageName, String appName) {
        for (String p : CHEAT_PACKAGES) {
            if (p.equals(packageName)) {
                return true;
            }
        }
        // A null app name matches no word. Package names are compared exactly, with case.
        String name = appName == null ? "" : appName.toLowerCase(Locale.ROOT);
        for (String word : CHEAT_NAMES) {
            // Lower-casing in Locale.ROOT avoids locale mappings such as the Turkish dotless i;
            // the Chinese words are unaffected by it.
            if (name.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray suPaths() {
        JSONArray found = new JSONArray();
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                found.put(path);
            }
        }
        return found;
    }

    private static boolean testKeys() {
        // Guards against a null Build.TAGS. This is a substring match, so any tag list that
        // contains test-keys counts.
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
