package cn.priderex.authsdk.progressHUD;

import android.content.Context;

/**
 * dp to pixels for the progress views.
 */
class DensityUtil {
    static int dpToPx(float dp, Context context) {
        // Rounded to the nearest pixel: 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
