package com.eldatia.cloudintercom.common.util;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片磁盘缓存：查询大小、清除
 */
public class GlideCacheUtil {

    /**
     * Holds no state, so a single shared instance serves every caller.
     */
    private static final GlideCacheUtil sInstance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return sInstance;
    }

    /**
     * Size of Glide's disk cache folder, formatted by getFormatSize; an empty or missing folder
     * gives "0.0Byte".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        return getFormatSize(dir == null ? 0 : getFolderSize(dir));
    }

    /**
     * Glide only allows clearing the disk cache off the main thread, so this returns at once and
     * the files go in the background.
     */
    public void clearImageDiskCache(final Context context) {
        // The thread keeps the application context rather than the caller's, so a passed-in
        // activity is not held while clearing runs.
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or an unreadable folder, and then only the
        // path's own length is counted.
        if (files == null) {
            return file.length();
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * Byte counts below 1 KB read e.g. "0.0Byte"; larger ones use KB, MB, GB or TB with two
     * decimals, e.g. "1.50MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kiloByte;
        int unit = 0;
        // Stops at TB, so larger sizes stay in TB, e.g. 2048 TB prints "2048.00TB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Going through Double.toString keeps binary noise out of the BigDecimal, e.g. 1536 KB
        // gives 1.5 and prints "1.50MB".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
