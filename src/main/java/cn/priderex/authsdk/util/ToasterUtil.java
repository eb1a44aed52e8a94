/*
 * Shows a toast whose whole content is a custom View that paints the message itself: a dark grey
 * rectangle, then the message text on top of it. Both are centred horizontally and pushed below
 * the view's vertical middle. Every variant cancels the toast passed in, builds a new one and
 * returns it. The parameter is only reassigned locally, so callers must keep the returned Toast
 * and pass it back next time for the earlier toast to be cancelled. The variants differ only in
 * text size (17, 18 or 22 dp), duration, and whether the drawing is rotated.
 */
package cn.priderex.authsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

public class ToasterUtil {

    /**
     * Draws the same toast as the unrotated variants, but rotated by the given degrees around the
     * centre of the view's canvas, with 18 dp text and the short duration. The context is cast to
     * Activity, so passing any other kind of Context throws ClassCastException.
     */
    public static Toast showToast(final Context context, Toast customToast, final String message, final float degrees) {
        if (customToast != null) {
            customToast.cancel();
        }
        final Activity activity = (Activity) context;
        customToast = new Toast(activity);
        customToast.setView(new View(activity) {
            private String text = "";
            private Paint paint;
            private Rect textBounds;

            {
                // Instance initializer of the anonymous View, capturing the final message; a null
                // message leaves text null, and text.length() in onDraw would then throw.
                this.text = message;
                this.paint = new Paint();
                this.textBounds = new Rect();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                float displayDensity = getResources()
                        .getDisplayMetrics().density;
                // Sizes are recomputed on every draw from the current density, e.g. density 2
                // gives 18 × 2 + 0.5 = 36.5 px text; for the two offsets below, the +0.5 followed
                // by the int cast rounds to nearest, so 14 dp → 28 px and 32 dp → 64 px.
                this.paint.setTextSize(18.0F * displayDensity + 0.5F);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.rgb(75, 75, 75));
                this.paint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
                // Measures the text's bounds relative to its baseline (top is negative, above the
                // baseline); these bounds size the background rectangle.
                this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
                int backgroundHeightTopOffset = (int) (14.0F * displayDensity + 0.5F);
                int backgroundHeightBottomOffset = (int) (32.0F * displayDensity + 0.5F);
                // save/restore brackets the rotation so only this rectangle and text are turned,
                // around the canvas centre.
                canvas.save();
                canvas.rotate(degrees, canvas.getWidth() / 2, canvas.getHeight() / 2);
                // The top offset pads the text on all four sides, and the bottom offset shifts
                // both rectangle and text down from the middle. At density 2 on a 300×200 canvas,
                // with text bounds left 0, right 100, top −27, bottom 7: x runs from 150−50−28 =
                // 72 to 150−50+100+28 = 228, y runs from 100−27−28+64 = 109 to 100+7+28+64 = 199,
                // and the text baseline is at (100, 164).
                canvas.drawRect(
                        canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.left - backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.top - backgroundHeightTopOffset + backgroundHeightBottomOffset, canvas.getWidth()
                                / 2 - this.textBounds.width() / 2 + this.textBounds.right + backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.bottom + backgroundHeightTopOffset + backgroundHeightBottomOffset, this.paint);

                // The same Paint is reused, so its colour is switched from the background grey
                // after the rectangle is drawn; the shadow layer set above applies to both.
                this.paint.setColor(-1);

                canvas.drawText(this.text, canvas.getWidth() / 2 - this.textBounds.width() / 2, canvas.getHeight() / 2 + backgroundHeightBottomOffset, this.paint);
                canvas.restore();
            }
        });
        // Duration 0 is Toast.LENGTH_SHORT.
        customToast.setDuration(0);
        customToast.show();
        return customToast;
    }

    /**
     * Chosen over the Context overload when the argument's static type is Activity; draws
     * unrotated 22 dp text and uses duration 1, Toast.LENGTH_LONG.
     */
    public static Toast showToast(Activity activity, Toast customToast, final String message) {
        if (customToast != null)
            customToast.cancel();
        customToast = new Toast(activity);
        customToast.setView(new View(activity) {
            private String text = "";
            private Paint paint;
            private Rect textBounds;

            {
                this.text = message;
                this.paint = new Paint();
                this.textBounds = new Rect();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                float displayDensity = getResources()
                        .getDisplayMetrics().density;
                this.paint.setTextSize(22.0F * displayDensity + 0.5F);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.rgb(75, 75, 75));
                this.paint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
                this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
                int backgroundHeightTopOffset = (int) (14.0F * displayDensity + 0.5F);
                int backgroundHeightBottomOffset = (int) (32.0F * displayDensity + 0.5F);
                canvas.save();
                canvas.drawRect(
                        canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.left - backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.top - backgroundHeightTopOffset + backgroundHeightBottomOffset, canvas.getWidth()
                                / 2 - this.textBounds.width() / 2 + this.textBounds.right + backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.bottom + backgroundHeightTopOffset + backgroundHeightBottomOffset, this.paint);

                this.paint.setColor(-1);

                canvas.drawText(this.text, canvas.getWidth() / 2 - this.textBounds.width() / 2, canvas.getHeight() / 2 + backgroundHeightBottomOffset, this.paint);
                canvas.restore();
            }
        });
        customToast.setDuration(1);
        customToast.show();
        return customToast;
    }

    /**
     * Same unrotated 22 dp drawing as the Activity overload, but it accepts any Context and uses
     * the short duration (0).
     */
    public static Toast showToast(Context context, Toast customToast, final String message) {
        if (customToast != null)
            customToast.cancel();
        customToast = new Toast(context);
        customToast.setView(new View(context) {
            private String text = "";
            private Paint paint;
            private Rect textBounds;

            {
                this.text = message;
                this.paint = new Paint();
                this.textBounds = new Rect();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                float displayDensity = getResources()
                        .getDisplayMetrics().density;
                this.paint.setTextSize(22.0F * displayDensity + 0.5F);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.rgb(75, 75, 75));
                this.paint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
                this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
                int backgroundHeightTopOffset = (int) (14.0F * displayDensity + 0.5F);
                int backgroundHeightBottomOffset = (int) (32.0F * displayDensity + 0.5F);

                canvas.save();
                canvas.drawRect(
                        canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.left - backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.top - backgroundHeightTopOffset + backgroundHeightBottomOffset, canvas.getWidth()
                                / 2 - this.textBounds.width() / 2 + this.textBounds.right + backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.bottom + backgroundHeightTopOffset + backgroundHeightBottomOffset, this.paint);

                this.paint.setColor(-1);

                canvas.drawText(this.text, canvas.getWidth() / 2 - this.textBounds.width() / 2, canvas.getHeight() / 2 + backgroundHeightBottomOffset, this.paint);
                canvas.restore();
            }
        });
        customToast.setDuration(0);
        customToast.show();
        return customToast;
    }

    /**
     * Smallest variant: 17 dp text with the long duration; the padding and the downward shift stay
     * at 14 and 32 dp as in the other variants.
     */
    public static Toast showToast2(Activity activity, Toast customToast, final String message) {
        if (customToast != null)
            customToast.cancel();
        customToast = new Toast(activity);
        customToast.setView(new View(activity) {
            private String text = "";
            private Paint paint;
            private Rect textBounds;

            {
                this.text = message;
                this.paint = new Paint();
                this.textBounds = new Rect();
            }

            @Override
            protected void onDraw(Canvas canvas) {
                float displayDensity = getResources()
                        .getDisplayMetrics().density;
                this.paint.setTextSize(17.0F * displayDensity + 0.5F);

                this.paint.setStyle(Paint.Style.FILL);
                this.paint.setColor(Color.rgb(75, 75, 75));
                this.paint.setShadowLayer(1.0F, 0.0F, 1.0F, -16777216);
                this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
                int backgroundHeightTopOffset = (int) (14.0F * displayDensity + 0.5F);
                int backgroundHeightBottomOffset = (int) (32.0F * displayDensity + 0.5F);

                canvas.save();
                canvas.drawRect(
                        canvas.getWidth() / 2 - this.textBounds.width() / 2 + this.textBounds.left - backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.top - backgroundHeightTopOffset + backgroundHeightBottomOffset, canvas.getWidth()
                                / 2 - this.textBounds.width() / 2 + this.textBounds.right + backgroundHeightTopOffset, canvas.getHeight() / 2 + this.textBounds.bottom + backgroundHeightTopOffset + backgroundHeightBottomOffset, this.paint);

                this.paint.setColor(-1);

                canvas.drawText(this.text, canvas.getWidth() / 2 - this.textBounds.width() / 2, canvas.getHeight() / 2 + backgroundHeightBottomOffset, this.paint);
                canvas.restore();
            }
        });
        customToast.setDuration(1);
        customToast.show();
        return customToast;
    }
}
