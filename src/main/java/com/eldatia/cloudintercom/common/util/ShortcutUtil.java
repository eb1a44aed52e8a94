package com.eldatia.cloudintercom.common.util;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;

import com.eldatia.cloudintercom.common.constants.Constants;

/**
 * 桌面快捷方式：点击后打开 cls（闪屏页），带上大门 id、地址和用户 id，由闪屏页转为开门广播
 */
public class ShortcutUtil {

    /**
     * One shortcut per door: the id is built from the door id, so asking again for the same door
     * updates that shortcut rather than adding a second one. A launcher that does not accept
     * pinned shortcuts adds nothing.
     */
    public static void addShortcut(Context context, String name, int iconResId, Class<?> cls,
                                      String entranceId, String sectionAddress, String entranceAddress, int userId) {
        // ACTION_MAIN is set because a pinned shortcut's intent must carry an action; the extras
        // go along to the splash page.
        Intent intent = new Intent(context, cls)
                .setAction(Intent.ACTION_MAIN)
                .putExtra(Constants.ENTRANCE_ID, entranceId)
                .putExtra(Constants.SECTION_ADDRESS, sectionAddress)
                .putExtra(Constants.ENTRANCE_ADDRESS, entranceAddress)
                .putExtra(Constants.User.USER_ID, userId);
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, "entrance_" + entranceId)
                .setShortLabel(name)
                .setIcon(IconCompat.createWithResource(context, iconResId))
                .setIntent(intent)
                .build();
        // No callback is passed and the result is ignored, so the caller is never told whether the
        // user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(context, info, null);
    }
}
