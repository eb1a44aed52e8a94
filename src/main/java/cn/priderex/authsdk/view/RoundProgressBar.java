/*
 * Draws a ring progress indicator with three parts: an optional background ring, an optional
 * percentage text, and a progress arc. The arc sweeps progress/max of 360 degrees, stroked for
 * style 0 or filled as a pie for style 1. All appearance settings are fixed in the three-argument
 * constructor, which the other constructors delegate to; attrs is only passed to the superclass.
 * Geometry comes from the width alone: the centre is (width/2, width/2). setMax and setProgress
 * are synchronized, and setProgress schedules a redraw with postInvalidate; the color, size and
 * width setters do not redraw by themselves.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/**
 * 展示圆环和进度的View，可展示百分比。
 */
public class RoundProgressBar extends View {

    private Paint paint;
    /**
     * 圆环底层的颜色
     */
    private int circleColor;
    /**
     * 圆环进度的颜色
     */
    private int progressColor;
    private int textColor;
    /**
     * 文本的大小
     */
    private float textSize;
    /**
     * 圆环线的粗细
     */
    private float roundWidth;
    private int max;
    private int progress;
    /**
     * 是否显示中间的进度百分比
     */
    private boolean textVisible;
    /**
     * 是否绘制底层圆环
     */
    private boolean circleVisible;
    /**
     * 进度的样式：0 空心，1 实心
     */
    private int style;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        circleColor = Color.RED;
        progressColor = Color.GREEN;
        textColor = Color.GREEN;
        textSize = 15.0f;
        roundWidth = 5.0f;
        // max starts at 90 and progress at 0, so a fresh view draws an empty arc.
        max = 90;
        style = 0;
        textVisible = false;
        circleVisible = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; //获取圆心的x坐标
        float centreFloat = centre;
        // Subtracting half the stroke width puts the ring's outer edge on the view edge: width 100
        // and roundWidth 5 give centre 50 and radius (int)47.5 = 47.
        int radius = (int) (centreFloat - roundWidth / 2); //圆环的半径
        if (circleVisible) {
            paint.setColor(circleColor); //设置圆环的颜色
            paint.setStyle(Paint.Style.STROKE); //设置空心
            paint.setStrokeWidth(roundWidth); //设置圆环的宽度
            paint.setAntiAlias(true);  //消除锯齿
            canvas.drawCircle(centreFloat, centreFloat, radius, paint); //画出圆环
            Log.e("log", centre + "");
        }
        /**
         * 画进度百分比
         */
         if(textVisible){
            paint.setStrokeWidth(0);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTypeface(Typeface.DEFAULT_BOLD); //设置字体
            // The percentage is truncated: progress 45 of max 90 gives 50.
            int percent = (int)(((float)progress / (float)max) * 100);  //中间的进度百分比，先转换成float在进行除法运算，不然都为0
            float textWidth = paint.measureText(percent + "%");   //测量字体宽度，我们需要根据字体的宽度设置在圆环中间
            // Text is drawn only for a non-zero percent in the hollow style. Adding half the text
            // size to the baseline approximately centres the text vertically.
            if (percent != 0 && style == 0) {
                canvas.drawText(percent + "%", centreFloat - textWidth / 2, centreFloat + textSize / 2, paint); //画出进度百分比
            }
        }
        /**
         * 画圆弧 ，画圆环的进度
         */
        //设置进度是实心还是空心
        paint.setStrokeWidth(roundWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        // The oval shares the background ring's radius, so the arc lies on top of it: centre 50
        // and radius 47 give an oval from 3 to 97 on both axes.
        float arcLeft = centre - radius;
        float arcRight = centre + radius;
        RectF oval = new RectF(arcLeft, arcLeft, arcRight, arcRight);
        switch (style) {
            case 0: { // 空心
                paint.setAntiAlias(true);  //消除锯齿
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                // The sweep uses integer arithmetic: progress 30 of max 90 gives 120 degrees,
                // starting at the 3 o'clock position and running clockwise. A negative progress
                // gives a counter-clockwise sweep, and max 0 is guarded to a sweep of 0.
                canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, false, paint);  //根据进度画圆弧
                break;
            }
            case 1: { // 实心
                paint.setAntiAlias(true);  //消除锯齿
                paint.setFlags(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // A filled pie (useCenter true) is drawn only for non-zero progress.
                    canvas.drawArc(oval, 0, max == 0 ? 0 : 360 * progress / max, true, paint);  //根据进度画圆弧
                }
                break;
            }
        }
    }

    // 下面展示的是各种getter setter方法

    public synchronized int getMax() {
        return max;
    }

    public synchronized void setMax(int max) {
        // Zero is accepted; onDraw guards the arc sweep against division by it.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {
        // Any value whose magnitude exceeds max becomes +max, so with max 90, setProgress(-120)
        // stores 90, while -50 is kept as -50.
        if (Math.abs(progress) > max) {
            progress = max;
        }
        if (Math.abs(progress) <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public int getCricleColor() {
        return circleColor;
    }

    /**
     * Sets both the ring and arc colors, as setArcColor does; setCricleProgressColor changes only
     * the arc.
     */
    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
        this.progressColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return progressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.progressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setArcColor(int arcColor){
        this.progressColor = arcColor;
        this.circleColor = arcColor;
    }

}
