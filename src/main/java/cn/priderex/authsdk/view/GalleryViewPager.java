package cn.priderex.authsdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A pager that shows its pages as a gallery: the pages beside the current one are shrunk by the narrow factor
 * (1 keeps every page at full size), and page changes go to one gallery listener.
 */
public class GalleryViewPager extends ViewPager {
    private float narrowFactor = 1;

    public GalleryViewPager(Context context) {
        this(context, null);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // false: pages are drawn in their normal order.
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Scale falls linearly from 1 at the centre to narrowFactor one page away and no
                // further: factor 0.8 at position 0.5 gives 0.9.
                float scale = 1 - (1 - narrowFactor) * Math.min(1, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    public void setNarrowFactor(float narrowFactor) {
        // Read on every transform, so a change shows at the next scroll.
        this.narrowFactor = narrowFactor;
    }

    public void setOnGalleryPageChangeListener(OnGalleryPageChangeListener listener) {
        // Added, not set: calling this twice keeps both listeners.
        addOnPageChangeListener(listener);
    }

    public interface OnGalleryPageChangeListener extends OnPageChangeListener {
    }
}
