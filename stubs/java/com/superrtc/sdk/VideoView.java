// Stands in for Easemob's video engine com.superrtc.sdk.VideoView, the view a call's video is drawn in.
package com.superrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class VideoView extends SurfaceView {

    public enum EMCallViewScaleMode {
        EMCallViewScaleModeAspectFill
    }

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How video fills the view; the stand-in carries no video to draw.
     */
    public void setScaleMode(EMCallViewScaleMode scaleMode) {
    }
}
