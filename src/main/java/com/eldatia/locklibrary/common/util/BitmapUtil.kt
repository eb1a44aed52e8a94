package com.eldatia.locklibrary.common.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream

/**
 * JPEG helpers for the photos the app and this module upload.
 */
object BitmapUtil {
    /**
     * Lowers the JPEG quality in steps of 10 until the encoded picture is at most maxSize
     * kilobytes (or the quality reaches 0), and returns the picture decoded from that JPEG.
     */
    @JvmStatic
    fun compressByQuality(bitmap: Bitmap, maxSize: Int): Bitmap {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // maxSize is in kilobytes, e.g. 100 allows 102400 bytes. At most 11 encodings run (quality
        // 100 down to 0); at 0 the loop stops even if the picture is still too large.
        while (out.size() > maxSize * 1024 && quality > 0) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        val bytes = out.toByteArray()
        // JPEG has no alpha, so transparency is lost in the returned picture.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    /**
     * Writes the picture to path as a JPEG at full quality, replacing any file there.
     */
    @JvmStatic
    fun saveImage(bitmap: Bitmap, path: String) {
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    }
}
