// Stands in for the OCR camera module's com.priderex.ocr.ui.camera.CameraActivity (the card-scanning screen that ships
// with Baidu OCR, repackaged for the ID SDK; not served by any registry). There is no camera here: the screen "takes"
// a plain placeholder picture of the requested card side at once, saves it as a JPEG to the extra outputFilePath and
// returns it the way the SDK's callers read it: extra "needBoth" as given, and "imagePath" = the path (needBoth false)
// or a HashMap with "frontPath" or "backPath" (needBoth true).
package com.priderex.ocr.ui.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class CameraActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String path = intent.getStringExtra("outputFilePath");
        boolean back = "IDCardBack".equals(intent.getStringExtra("contentType"));
        boolean needBoth = intent.getBooleanExtra("needBoth", false);
        Bitmap picture = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        picture.eraseColor(back ? Color.rgb(214, 234, 220) : Color.rgb(214, 226, 244));
        try (FileOutputStream out = new FileOutputStream(path)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent result = new Intent();
        result.putExtra("needBoth", needBoth);
        if (needBoth) {
            HashMap<String, String> paths = new HashMap<>();
            paths.put(back ? "backPath" : "frontPath", path);
            result.putExtra("imagePath", paths);
        } else {
            result.putExtra("imagePath", path);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
