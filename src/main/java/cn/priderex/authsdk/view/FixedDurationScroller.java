/*
 * A Scroller whose scrolls always last the fixed duration field (300 ms): both startScroll
 * overloads pass that field to the five-argument super call.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 以固定时长进行滚动的Scroller
 */
public class FixedDurationScroller extends Scroller {

    private int duration = 300;//滚动时长

    public FixedDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration argument is ignored, so no caller can change the scroll time.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

}
