// Stands in for AndroidUtilCode (com.blankj:utilcode 1.x) FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** Deletes the file at the path; true when no such file remains. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return false;
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }
}
