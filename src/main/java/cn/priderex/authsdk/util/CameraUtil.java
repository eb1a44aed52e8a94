package cn.priderex.authsdk.util;

import android.hardware.Camera;

public class CameraUtil {
    /**
     * Whether a camera can be opened now (it exists, the permission is granted and no other app
     * holds it). The camera is released again at once.
     */
    public static boolean cameraCanUse() {
        Camera camera = null;
        try {
            camera = Camera.open();
            // Camera.open() gives null on a device without a back-facing camera.
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            // Released in finally, so the check never leaves the camera held, even when a later
            // step throws.
            if (camera != null) {
                camera.release();
            }
        }
    }
}
