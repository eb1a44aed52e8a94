/*
 * Draws a horizontal progress bar measured at 100 by 20 dp: a white outlined track with fully
 * rounded ends, and a white filled bar inside it. setProgress recomputes the filled rectangle from
 * the current width and requests a redraw. onSizeChanged resizes only the track. setMax only
 * stores the limit, which the next setProgress then uses.
 */
package cn.priderex.authsdk.progressHUD;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

class BarView extends View implements Determinate {

	private Paint trackPaint;
	private Paint progressPaint;

	private RectF trackRect;
	private RectF progressRect;

	private int max = 100;
	private int progress = 0;

	private float padding;

	public BarView(Context context) {
		super(context);
		initPaints();
	}

	public BarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public BarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints();
	}

	private void initPaints() {
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(DensityUtil.dpToPx(2, getContext()));
		trackPaint.setColor(Color.WHITE);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.FILL);
		progressPaint.setColor(Color.WHITE);

		padding = DensityUtil.dpToPx(5, getContext());
		progressRect = new RectF(padding, padding, (getWidth() - padding) * progress / max, getHeight() - padding);

		trackRect = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int offset = DensityUtil.dpToPx(2, getContext());
		// Insets the track 2 dp so its 2 dp stroke stays inside the view.
		trackRect.set(offset, offset, w - offset, h - offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A corner radius of half the height makes each end a semicircle.
		canvas.drawRoundRect(trackRect, trackRect.height() / 2, trackRect.height() / 2, trackPaint);
		canvas.drawRoundRect(progressRect, progressRect.height() / 2, progressRect.height() / 2, progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = DensityUtil.dpToPx(100, getContext());
		int height = DensityUtil.dpToPx(20, getContext());
		setMeasuredDimension(width, height);
	}

	@Override
	public void setMax(int max) {
		this.max = max;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
		// The right edge is the width minus padding, scaled by progress/max in float arithmetic.
		// For example, a width of 200 px, padding of 10, and progress 50 of 100 give 95. max must
		// not be zero.
		progressRect.set(padding, padding, (getWidth() - padding) * this.progress / max, getHeight() - padding);
		invalidate();
	}
}
