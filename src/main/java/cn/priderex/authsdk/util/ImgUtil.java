package cn.priderex.authsdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImgUtil {
    /**
     * Decodes the picture file; null when it cannot be read.
     */
    public static Bitmap getBitmapByPath(String path) {
        // Decodes at full size; no sampling is applied.
        return BitmapFactory.decodeFile(path);
    }
}
