// Stands in for blackflagbin SemiCircleProgressView: a half-ring gauge of a 0..100 value (the lock's battery) with
// the percentage in the middle, greyed out while the device is offline.
package com.blackflagbin.semicircleprogressview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class MySemiCircleProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        View(context, attrs) {

    private var progress = 0
    private var online = true
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val oval = RectF()

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    fun setDeviceState(online: Boolean) {
        this.online = online
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val stroke = width / 16f
        arcPaint.strokeWidth = stroke
        val radius = minOf(width / 2f, height.toFloat()) - stroke
        oval.set(width / 2f - radius, height - radius, width / 2f + radius, height + radius)
        oval.offset(0f, -stroke)
        arcPaint.color = Color.LTGRAY
        canvas.drawArc(oval, 180f, 180f, false, arcPaint)
        arcPaint.color = if (!online) Color.GRAY else if (progress < 20) Color.RED else Color.rgb(0x2E, 0x9B, 0xFF)
        canvas.drawArc(oval, 180f, 180f * progress / 100, false, arcPaint)
        textPaint.color = if (online) Color.DKGRAY else Color.GRAY
        textPaint.textSize = radius / 3
        canvas.drawText("$progress%", width / 2f, height - stroke * 2, textPaint)
    }
}
