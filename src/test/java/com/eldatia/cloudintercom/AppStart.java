package com.eldatia.cloudintercom;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The start, with Robolectric as the host: starts the backend stand-in and points the app at it (server.url), lets
 * Robolectric create the real App from the manifest, sends the launcher intent, and follows the screens that the
 * start shows. For each one it writes a PNG and the visible texts to target/screens/. Where a screen waits for the
 * user's tap to go on (the guide's button), it taps it. Run: mvn -q test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        // mkdirs's result is ignored: if the folder already exists, the screens are overwritten in
        // place.
        File out = new File("target/screens");
        out.mkdirs();
        Activity activity = launch();
        // The loop ends when a screen shows no visible bt_ok, or when tapping it starts no further
        // screen within nextStarted's wait.
        for (int n = 1; ; n++) {
            // For example, "03-MainActivity"; write adds .png and .txt to this name.
            String name = String.format("%02d-%s", n, activity.getClass().getSimpleName());
            write(activity, new File(out, name));
            System.out.println("screen " + name);
            View button = activity.findViewById(app().getResources().getIdentifier("bt_ok", "id", app().getPackageName()));
            if (button == null || !button.isShown()) break;   // the screen waits for the user
            button.performClick();
            Intent intent = nextStarted();
            if (intent == null) break;
            activity = show(intent);
        }
    }

    private static void write(Activity activity, File name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a window not yet laid out still gets a
        // 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(name.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter texts = new PrintWriter(name.getPath() + ".txt", "UTF-8")) {
            for (String text : texts(activity)) texts.println(text);
        }
    }
}
