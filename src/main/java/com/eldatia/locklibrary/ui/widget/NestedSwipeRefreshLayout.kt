/*
 * Decides for each gesture whether the refresh layout may intercept it. A drag that moves sideways
 * beyond the touch slop is left to the children for the rest of that gesture. Every other gesture
 * goes to SwipeRefreshLayout's own interception.
 */
package com.eldatia.locklibrary.ui.widget

import android.content.Context
import android.support.v4.widget.SwipeRefreshLayout
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

/**
 * A SwipeRefreshLayout that leaves sideways drags to the pager and tabs inside it and only takes
 * vertical pulls.
 */
class NestedSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {
    private val mTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var mStartX = 0f
    private var mStartY = 0f
    private var mSideways = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                mStartX = ev.x
                mStartY = ev.y
                mSideways = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (mSideways) return false
                val dx = Math.abs(ev.x - mStartX)
                // Horizontal travel must pass the slop and exceed the vertical travel. With a slop
                // of 8, moving 20 across and 5 down counts as sideways.
                if (dx > mTouchSlop && dx > Math.abs(ev.y - mStartY)) {
                    mSideways = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> mSideways = false
        }
        return super.onInterceptTouchEvent(ev)
    }
}
