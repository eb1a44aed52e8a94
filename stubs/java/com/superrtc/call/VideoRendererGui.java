// Stands in for Easemob's video engine com.superrtc.call.VideoRendererGui, which draws call video.
package com.superrtc.call;

public class VideoRendererGui {

    /**
     * Frees the renderer; the stand-in draws no video, so there is nothing to free.
     */
    public static void dispose() {
    }
}
