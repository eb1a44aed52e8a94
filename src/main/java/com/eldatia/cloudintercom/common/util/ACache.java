package com.eldatia.cloudintercom.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：每个 key 一个文件，放在应用缓存目录的 ACache 文件夹下，值以 Java 序列化保存
 */
public class ACache {

    /**
     * Keyed by the folder's absolute path and touched only inside the synchronized get.
     */
    private static final Map<String, ACache> sInstanceMap = new HashMap<>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        // The result is ignored; if the folder cannot be made, put catches the failure and
        // getAsObject finds no file and returns null.
        mCacheDir.mkdirs();
    }

    /**
     * One instance per folder, so every caller with the same context shares the same files.
     */
    public static synchronized ACache get(Context ctx) {
        File dir = new File(ctx.getCacheDir(), "ACache");
        ACache cache = sInstanceMap.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            sInstanceMap.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    /**
     * Replaces whatever is stored under key; a value that cannot be written leaves no entry.
     */
    public void put(String key, Serializable value) {
        File file = newFile(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
        }
    }

    /**
     * Returns null when nothing is stored under key or the stored value cannot be read back.
     */
    public Object getAsObject(String key) {
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private File newFile(String key) {
        // The file name is the decimal hashCode of the key, e.g. key "a" is stored as file "97"; a
        // negative hash gives a name starting with "-".
        return new File(mCacheDir, key.hashCode() + "");
    }
}
