/*
 * A ViewPager whose swiping stays off until setPagingEnabled(true). While disabled, both touch
 * handlers return false, so the pager neither scrolls by touch nor intercepts touches meant for
 * its children.
 */
package cn.priderex.authsdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateInterpolator;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

	private boolean pagingEnabled = false;

	public CustomViewPager(Context context) {
		super(context);
	}


	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this XML constructor swaps in the replacement scroller; if the private field isn't
		// found, the exception is printed and the default scroller stays.
		try {
			// 通过反射获取ViewPager的私有字段mScroller
			Field mScroller = ViewPager.class.getDeclaredField("mScroller");
			// 允许访问私有字段
			mScroller.setAccessible(true);
			// 替换为自定义的Scroller
			mScroller.set( this, new FixedDurationScroller( getContext(),new AccelerateInterpolator() ) );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent( MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onTouchEvent(event);
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent( MotionEvent event) {
		if (this.pagingEnabled) {
			return super.onInterceptTouchEvent(event);
		}
		return false;
	}

	public void setPagingEnabled(boolean enabled) {
		this.pagingEnabled = enabled;
	}

}
