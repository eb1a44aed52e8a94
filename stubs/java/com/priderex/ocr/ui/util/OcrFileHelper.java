// Stands in for the OCR camera module's com.priderex.ocr.ui.util.OcrFileHelper (the card-scanning UI that ships with
// Baidu OCR, repackaged for the ID SDK; not served by any registry): where the camera screen saves its picture.
package com.priderex.ocr.ui.util;

import android.content.Context;

import java.io.File;

public class OcrFileHelper {
    /**
     * The file the camera screen writes the card picture to (one file, reused by every capture).
     */
    public static File getOutputFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }

    /**
     * The same file, under the name the SDK's ID-card screen asks for it.
     */
    public static File getSaveFile(Context context) {
        return getOutputFile(context);
    }
}
