/*
 * A horizontal progress bar drawn along one line: a reached segment, the progress number with a
 * percent sign, then an unreached segment. All three are drawn with one shared Paint whose colour
 * and stroke width are set before each piece. onMeasure stores the usable width that onDraw lays
 * the pieces out in.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;

/**
 * 横向进度条控件
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

	// 文字的颜色
	protected int textColor = 0xFFFFFFFF;
	// 文字的大小，默认为22sp
	protected int textSize = spToPx(22);
	// 进度文字的左右的偏移量
	protected int textOffset = dpToPx(10);
	// 进度条bar的高度
	protected int reachedHeight = dpToPx(2);
	// 已经完成的进度条部分颜色
	protected int reachedColor = 0xFF9AC79C;
	// 未完成的进度条部分颜色
	protected int unreachedColor = 0xFFD3D6DA;
	// 未完成进度条bar的高度
	protected int unreachedHeight = dpToPx(2);
	protected boolean showText = true;

	protected int contentWidth;

	protected Paint textPaint = new Paint();

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
			int defStyle) {
		// Field initializers calling dpToPx and spToPx run after this superclass constructor
		// returns, so getResources() is available to them.
		super(context, attrs, defStyle);
		initAttributes(attrs);
		textPaint.setTextSize(textSize);
		textPaint.setColor(textColor);
	}

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),
				measureHeight(heightMeasureSpec));
		contentWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
	}

	private int measureHeight(int heightSpec) {
		int height = 0;
		int heightMode = View.MeasureSpec.getMode(heightSpec);
		int heightVal = View.MeasureSpec.getSize(heightSpec);
		if (heightMode != View.MeasureSpec.EXACTLY) {
			float textHeight = (textPaint.descent() - textPaint.ascent());
			// Without an exact height, the bar is as tall as the padding plus the larger of the
			// two bar heights and the text height; AT_MOST then caps it at the parent's limit.
			height = (int) (getPaddingTop() + getPaddingBottom() + Math.max(Math.max(reachedHeight, unreachedHeight), Math.abs(textHeight)));
			if (heightMode == View.MeasureSpec.AT_MOST) {
				height = Math.min(height, heightVal);
			}
		} else {
			height = heightVal;
		}
		return height;
	}

	private void initAttributes(AttributeSet attrs) {
		unreachedColor  = 0xFFD3D6DA;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.save();
		// Moves the origin to the left padding and the vertical middle, so y = 0 is the bar's
		// centre line.
		canvas.translate(getPaddingLeft(), getHeight() / 2);
		boolean noNeedBg = false;
		// Float division; progress 50 of max 100 gives 0.5. The label is the raw progress plus
		// "%", e.g. "50%".
		float radio = getProgress() * 1.0f / getMax();
		float progressPosX = (int) (contentWidth * radio);
		String text = getProgress()  + "%";
		float textWidth = textPaint.measureText(text);
		float textHeight = (textPaint.descent() + textPaint.ascent()) / 2;

		// Keeps the text inside the bar: when it would overrun, it is pinned to the right end and
		// no unreached segment is drawn. With width 400, progress 95 of 100 and text 40 px wide,
		// 380 + 40 > 400, so the text starts at 360.
		if (progressPosX + textWidth > contentWidth) {
			progressPosX = contentWidth - textWidth;
			noNeedBg = true;
		}

		// draw reached bar
		float endX = progressPosX - textOffset / 2;
		// The reached segment stops half the offset before the text: width 400, progress 50,
		// offset 20 ends it at 190. It is skipped when that end is not positive.
		if (endX > 0) {
			textPaint.setColor(reachedColor);
			textPaint.setStrokeWidth(reachedHeight);
			canvas.drawLine(0, 0, endX, 0, textPaint);
		}
		// draw progress text
		if (showText) {
			textPaint.setColor(textColor);
			// ascent is negative, so textHeight is minus half the glyph height and a baseline at
			// −textHeight centres the text on the line.
			canvas.drawText(text, progressPosX, -textHeight, textPaint);
		}
		// draw unreached bar
		if (!noNeedBg) {
			// Starts half the offset after the text, e.g. 200 + 10 + 40 = 250, and runs to the
			// content width.
			float start = progressPosX + textOffset / 2 + textWidth;
			textPaint.setColor(unreachedColor);
			textPaint.setStrokeWidth(unreachedHeight);
			canvas.drawLine(start,0, contentWidth, 0, textPaint);
		}
		canvas.restore();
	}

	protected int dpToPx(int dp) {
		// The cast truncates: at density 1.5, 1 dp gives 1.5 and becomes 1 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	protected int spToPx(int sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				getResources().getDisplayMetrics());
	}

}
