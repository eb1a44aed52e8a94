/*
 * Draws a ring-shaped progress indicator measured at 40 dp square. setProgress stores the value
 * and requests a redraw. onDraw splits the circle at the progress angle: the finished part is
 * drawn in white and the rest in the grey color resource, both measured from the top. setMax only
 * stores the limit, so a new limit takes effect on the next redraw.
 */
package cn.priderex.authsdk.progressHUD;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.priderex.authsdk.R;

class AnnularView extends View implements Determinate {

	private Paint trackPaint;
	private Paint progressPaint;

	private RectF arcBounds;

	private int max = 100;
	private int progress = 0;

	public AnnularView(Context context) {
		super(context);
		initPaints(context);
	}

	public AnnularView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints(context);
	}

	public AnnularView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaints(context);
	}

	private void initPaints(Context context) {
		trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(DensityUtil.dpToPx(3, getContext()));
		trackPaint.setColor(Color.WHITE);

		progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(DensityUtil.dpToPx(3, getContext()));
		progressPaint.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));

		arcBounds = new RectF();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		int offset = DensityUtil.dpToPx(4, getContext());
		// Insets the arc 4 dp on every side so the 3 dp stroke stays inside the view.
		arcBounds.set(offset, offset, w - offset, h - offset);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// With max 100 and progress 25, the angle is 90. The white arc then runs from 270 to 360
		// degrees, and the grey arc covers the other 270 degrees. max must not be zero, since the
		// angle divides by it.
		float angle = progress * 360.0F / max;
		canvas.drawArc(arcBounds, 270, angle, false, trackPaint);
		canvas.drawArc(arcBounds, 270 + angle, 360 - angle, false, progressPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int size = DensityUtil.dpToPx(40, getContext());
		setMeasuredDimension(size, size);
	}

	@Override
	public void setMax(int max) {
		this.max = max;
	}

	@Override
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
