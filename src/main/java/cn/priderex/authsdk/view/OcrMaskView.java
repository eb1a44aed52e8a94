/*
 * An overlay that dims everything outside a rectangular frame, draws green L-shaped marks at the
 * frame's corners, optional full-edge highlights, one of two drawables (focus or focused) at
 * focusX/focusY chosen by focusState, and a centred label below the frame. The frame, view-size
 * and focus fields are package-private, and this class only reads them; the one exception is
 * clearFocus, which zeroes focusState. A background thread, started from the constructor and from
 * onAttachedToWindow, zeroes the four edge flags every resetDelay milliseconds and calls
 * postInvalidate. onDetachedFromWindow ends that thread by clearing running and refreshThread.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.priderex.authsdk.R;

/**
 * 自定义识别构图
 */
public class OcrMaskView extends View{

    int viewWidth,viewHeight;// 控件的宽度与高度
    private Paint textPaint;// 文字画笔
    private Paint maskPaint;// 遮罩层画笔
    private Paint cornerPaint;// 选取框的四角画笔
    /**
     * A value of 1 makes drawCornerFlashes paint that whole edge. The flags are volatile because
     * the refresh thread writes them while the UI thread reads them.
     */
    volatile int
            leftCornerVisible,
            topCornerVisible,
            rightCornerVisible,
            bottomCornerVisible;// 用于定时闪亮四角的角标展示
    int frameLeft,frameTop,frameWidth,frameHeight,focusState;// 焦点框的描画参数
    private String label = "";// 焦点框下方展示的文字
    float focusX,focusY;
    /**
     * Milliseconds between resets, compared against System.currentTimeMillis.
     */
    final int resetDelay = 2000;
    /**
     * Starting at 0 makes the first loop pass reset the flags at once, since the current time is
     * far more than 2000 ms past 0.
     */
    volatile long lastUpdateTime = 0;
    Context context;
    /**
     * Also serves as an ownership token: a running loop exits as soon as this field stops pointing
     * at its thread.
     */
    volatile Thread refreshThread = null;

    public OcrMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化各种画笔
        initPaints();
        // 启动定时重置四角角标的线程
        startRefreshThread();
    }

    volatile boolean running = false;
    Runnable refreshTask = new Runnable() {

        @Override
        public void run() {
            running = true;
            // The loop polls about every millisecond and ends when running becomes false or this
            // thread is no longer the view's refresh thread.
            while (running && Thread.currentThread() == refreshThread) {
                try {
                    // An interruption is swallowed; only the loop condition decides when the
                    // thread ends.
                    Thread.sleep(1);
                } catch (InterruptedException e) {}
                // Once at least 2000 ms have passed, the flags are cleared and the time is
                // recorded. postInvalidate is used because this code is not on the UI thread.
                if(System.currentTimeMillis() - lastUpdateTime >= resetDelay) {
                    lastUpdateTime = System.currentTimeMillis();
                    leftCornerVisible = topCornerVisible = rightCornerVisible = bottomCornerVisible = 0;
                    postInvalidate();
                }
            }
        }
    };

    protected void startRefreshThread() {
        // Only starts a thread when none is recorded. The constructor's call and the later
        // onAttachedToWindow call therefore create just one thread, and a reattach after detach
        // creates a fresh one.
        if(refreshThread == null) {
            refreshThread = new Thread(refreshTask);
            refreshThread.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRefreshThread();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Either cleared value ends the loop within about one sleep interval.
        running = false;
        refreshThread = null;
        super.onDetachedFromWindow();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    @Override
    public void clearFocus(){
        focusState = 0;
        invalidate();
    }

    private void initPaints() {
        float density = getResources().getDisplayMetrics().density;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 填充色为半透明的灰色
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(0xaa525252);
        // 默认的角标的颜色为绿色
        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cornerPaint.setColor(Color.GREEN);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制遮罩层
        drawMask(canvas);
        // 绘制边框四角
        drawCorners(canvas, cornerPaint);
        // 绘制边框四角的颜色覆盖层
        drawCornerFlashes(canvas);
        // 绘制对焦状态
        if(focusState == 1){
            // The drawable is decoded from resources on every draw in this state and centred on
            // (focusX, focusY) by subtracting half its width and height.
            Bitmap focusImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.focus);
            canvas.drawBitmap(focusImage,focusX - focusImage.getWidth()/2,focusY - focusImage.getHeight()/2,null);
        }else if(focusState == 2){
            Bitmap focusedImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.focused);
            canvas.drawBitmap(focusedImage,focusX - focusedImage.getWidth()/2,focusY - focusedImage.getHeight()/2,null);
        }
        // 绘制选取框的下方文字
        textPaint.setTextSize(dpToPx(context,18));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The text is centred horizontally and its baseline sits 20dp below the bottom of the frame.
        canvas.drawText(label + "", viewWidth / 2, frameTop + frameHeight + dpToPx(context,20), textPaint);
    }

    /**
     * Each visible flag covers its full frame edge with a 4 dp thick bar drawn in the corner
     * paint.
     */
    private void drawCornerFlashes(Canvas canvas) {
        if(leftCornerVisible == 1)
            canvas.drawRect(new Rect(frameLeft, frameTop, frameLeft + dpToPx(context,4), frameTop + frameHeight), cornerPaint);
        if(rightCornerVisible == 1)
            canvas.drawRect(new Rect(frameLeft + frameWidth - dpToPx(context,4), frameTop, frameLeft + frameWidth, frameTop + frameHeight), cornerPaint);
        if(topCornerVisible == 1)
            canvas.drawRect(new Rect(frameLeft, frameTop, frameLeft + frameWidth, frameTop + dpToPx(context,4)), cornerPaint);
        if(bottomCornerVisible == 1)
            canvas.drawRect(new Rect(frameLeft, frameTop + frameHeight - dpToPx(context,4), frameLeft + frameWidth, frameTop + frameHeight), cornerPaint);
        // Calling invalidate from within onDraw schedules another draw, so the view redraws
        // continuously while it is shown.
        invalidate();
    }

    /**
     * 用指定的画笔绘制控件边框的四个边角
     * @param canvas
     * @param paint
     */
    private void drawCorners(Canvas canvas, Paint paint) {
        // Eight rectangles, two per corner, form L marks 30 dp long and 4 dp thick that sit flush
        // inside the frame; at density 2 each arm is 60x8 px.
        canvas.drawRect(new Rect(frameLeft, frameTop, frameLeft + dpToPx(context,30), frameTop + dpToPx(context,4)), paint);
        canvas.drawRect(new Rect(frameLeft, frameTop, frameLeft + dpToPx(context,4), frameTop + dpToPx(context,30)), paint);
        canvas.drawRect(new Rect(frameLeft, frameTop + frameHeight - dpToPx(context,4), frameLeft + dpToPx(context,30), frameTop + frameHeight), paint);
        canvas.drawRect(new Rect(frameLeft, frameTop + frameHeight - dpToPx(context,30), frameLeft + dpToPx(context,4), frameTop + frameHeight), paint);
        canvas.drawRect(new Rect(frameLeft + frameWidth - dpToPx(context,30), frameTop, frameLeft + frameWidth, frameTop + dpToPx(context,4)), paint);
        canvas.drawRect(new Rect(frameLeft + frameWidth - dpToPx(context,4), frameTop, frameLeft + frameWidth, frameTop + dpToPx(context,30)), paint);
        canvas.drawRect(new Rect(frameLeft + frameWidth - dpToPx(context,30), frameTop + frameHeight - dpToPx(context,4), frameLeft + frameWidth, frameTop + frameHeight), paint);
        canvas.drawRect(new Rect(frameLeft + frameWidth - dpToPx(context,4), frameTop + frameHeight - dpToPx(context,30), frameLeft + frameWidth, frameTop + frameHeight), paint);
    }

    /**
     * 绘制控件遮罩层
     * @param canvas
     */
    private void drawMask(Canvas canvas) {
        // Four bands are drawn: a full-width band above the frame, strips to its left and right,
        // and a full-width band below. The frame interior stays undimmed and no area is painted
        // twice.
        canvas.drawRect(new Rect(0, 0, viewWidth, frameTop), maskPaint);
        canvas.drawRect(new Rect(0, frameTop, frameLeft, frameTop + frameHeight), maskPaint);
        canvas.drawRect(new Rect(frameLeft + frameWidth, frameTop, viewWidth, frameTop + frameHeight), maskPaint);
        canvas.drawRect(new Rect(0,frameTop + frameHeight, viewWidth, viewHeight), maskPaint);
    }
    // 将dp值转化为px值
    public int dpToPx(Context context, float dpValues){
        // Rounds half up: 20 dp at density 1.5 gives (int)(30 + 0.5) = 30.
        float scale = context.getResources().getDisplayMetrics().density; // 屏幕密度
        int pxValues = (int)(dpValues * scale + 0.5f);
        return pxValues;
    }

}
