/*
 * Shows progress as a circle: a full ring in unreachedColor, an arc over it in reachedColor
 * sweeping getProgress()/getMax() of 360 degrees, and the progress number centred inside. Stroke
 * widths, colors and the shared textPaint come from HorizontalProgressBarWithNumber. onMeasure
 * makes the view square and recomputes radius and maxStroke, and onDraw depends on both, so it
 * relies on measurement having run first.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * RoundProgressBarWidthNumber，通过外圈颜色进行进度值的展示
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber
{
    private int radius = dpToPx(30);

    private int maxStroke;

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // The reached arc is 2.5 times thicker than the ring: an unreached height of 2 gives
        // (int)5.0 = 5.
        reachedHeight = (int) (unreachedHeight * 2.5f);
        // This radius only sets the preferred size passed to onMeasure, which then replaces it.
        radius = 60;
        textPaint.setStyle(Style.STROKE);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public RoundProgressBarWidthNumber(Context context)
    {
        this(context, null);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec)
    {

        maxStroke = Math.max(reachedHeight, unreachedHeight);

        // The preferred side is the diameter plus the thicker stroke plus horizontal padding;
        // radius 60, stroke 5 and no padding give 125.
        int size = radius * 2 + maxStroke + getPaddingLeft() + getPaddingRight();
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);

        int imgHeight = Math.min(width, height);

        // Radius is recomputed from the smaller resolved side so the circle plus half a stroke on
        // each side fits. Horizontal padding is used for both axes.
        radius = (imgHeight - getPaddingLeft() - getPaddingRight() - maxStroke) / 2;

        setMeasuredDimension(imgHeight, imgHeight);

    }

    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        String text = getProgress() + "";

        float textWidth = textPaint.measureText(text);
        // Ascent is negative, so this half-sum is usually negative; subtracting it lowers the
        // baseline and centres the text vertically.
        float textHeight = (textPaint.descent() + textPaint.ascent()) / 2.0f;

        canvas.save();
        // Offsetting by padding plus half the stroke keeps the circle's stroke at (radius, radius)
        // from being clipped at the top and left.
        canvas.translate(getPaddingLeft() + maxStroke / 2, getPaddingTop() + maxStroke / 2);
        textPaint.setStyle(Style.STROKE);
        textPaint.setColor(unreachedColor);
        textPaint.setStrokeWidth(unreachedHeight);
        canvas.drawCircle(radius, radius, radius, textPaint);
        textPaint.setColor(reachedColor);
        textPaint.setStrokeWidth(reachedHeight);

        // Float math gives a fractional sweep: 30 of 100 is 108 degrees.
        float sweepAngle = getProgress() * 1.0f / getMax() * 360.0f;

        canvas.drawArc(new RectF(0, 0, radius * 2, radius * 2), 0, sweepAngle, false, textPaint);

        textPaint.setStyle(Style.FILL);
        textPaint.setColor(textColor);

        canvas.drawText(text, radius - textWidth / 2, radius - textHeight, textPaint);

        canvas.restore();
    }

}
