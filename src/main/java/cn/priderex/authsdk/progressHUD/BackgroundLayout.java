/*
 * A LinearLayout whose background is a solid rounded rectangle built from a color and a corner
 * radius. It starts with the default color resource and the stored radius. Each setter stores its
 * own value and then rebuilds the whole drawable from both stored fields.
 */
package cn.priderex.authsdk.progressHUD;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import cn.priderex.authsdk.R;

public class BackgroundLayout extends LinearLayout {
	private float mCornerRadius;// 圆角大小
	private int mBackgroundColor;// 背景色

	public BackgroundLayout(Context context) {
		super(context);
		init();
	}

	public BackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public BackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		int defaultColor = getContext().getResources().getColor(R.color.kprogresshud_default_color);
		initBackground(defaultColor, mCornerRadius);// 创建默认背景
	}

	/**
	 * 初始化背景
	 */
	private void initBackground(int backgroundColor, float cornerRadius) {
		GradientDrawable drawable = new GradientDrawable();// 创建drawable
		drawable.setShape(GradientDrawable.RECTANGLE);// 设置形状，矩形
		drawable.setColor(backgroundColor);// 设置颜色
		drawable.setCornerRadius(cornerRadius);// 设置圆角

		// 版本检查
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// setBackground exists from API 16; older versions use setBackgroundDrawable instead.
			setBackground(drawable);
		} else {
			setBackgroundDrawable(drawable);
		}
	}

	/**
	 * 设置圆角大小
	 * 
	 * @param cornerRadius
	 *            圆角大小
	 */
	public void setCornerRadius(float cornerRadius) {
		// The stored radius is the dpToPx result of the argument, not the argument itself, and
		// later color changes reuse that stored value.
		mCornerRadius = DensityUtil.dpToPx(cornerRadius, getContext());
		initBackground(mBackgroundColor, mCornerRadius);
	}

	/**
	 * 设置背景色
	 * 
	 * @param color
	 *            背景色
	 */
	public void setBaseColor(int color) {
		// Rebuilding with the stored radius keeps the corners that were set earlier.
		mBackgroundColor = color;
		initBackground(mBackgroundColor, mCornerRadius);
	}

}
