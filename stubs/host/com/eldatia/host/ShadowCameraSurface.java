/*
 * Stands in for a device's drawing surface (what Robolectric's SurfaceView lacks): a surface's holder hands out a
 * canvas to draw a frame on (Robolectric's hands out none), so screens that draw over the camera preview, such as the
 * face trackers, run their per-frame work.
 */
package com.eldatia.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(SurfaceView.class)
public class ShadowCameraSurface extends ShadowSurfaceView {

    private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
        @Override
        public Canvas lockCanvas() {
            // Always 480x640 here, unlike Android, whose canvas matches the surface's size.
            return new Canvas(Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888));
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }
    };

    @Override
    @Implementation
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
