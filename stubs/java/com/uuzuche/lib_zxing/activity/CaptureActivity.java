// Stands in for zxing-library's com.uuzuche.lib_zxing.activity.CaptureActivity, the camera screen that scans a QR
// code. The camera is a setting: the picture it sees is the file named by setPicture or by the JVM system property
// "zxing.capture.image"; it is decoded with zxing (core). Needs Robolectric's native graphics to read the pixels.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class CaptureActivity extends Activity {

    private static String sPicture;

    /**
     * Stand-in's own: the picture file the camera sees (null: the system property's).
     */
    public static void setPicture(String path) {
        sPicture = path;
    }

    /**
     * Gives the result at once: RESULT_SUCCESS with the code's text, or RESULT_FAILED when the picture holds no
     * code; with no picture at all the user has nothing to scan and leaves (RESULT_CANCELED).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = sPicture != null ? sPicture : System.getProperty("zxing.capture.image");
        Bitmap picture = path == null ? null : read(path);
        if (picture == null) {
            setResult(RESULT_CANCELED);
        } else {
            String text = decode(picture);
            Bundle bundle = new Bundle();
            bundle.putInt(CodeUtils.RESULT_TYPE, text == null ? CodeUtils.RESULT_FAILED : CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text == null ? "" : text);
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        finish();
    }

    private static Bitmap read(String path) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(path));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            return new MultiFormatReader().decode(bitmap).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
