package com.eldatia.locklibrary.common.util

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import com.eldatia.cloudintercomlibrary.util.faceutil.FaceRect

/**
 * Maps face-detector results from the landscape camera frame (width x height, e.g. 640 x 480) onto
 * the portrait preview (height x width) and draws them.
 */
object FaceUtil {
    /**
     * Turns the rectangle a quarter turn clockwise in place, as setDisplayOrientation(90) turns the
     * preview, and returns it.
     */
    @JvmStatic
    fun RotateDeg90(r: Rect, width: Int, height: Int): Rect {
        // left is saved and top assigned last because the other fields read the old values. E.g.
        // with height 480, (100, 50, 200, 150) becomes (330, 100, 430, 200).
        val left = r.left
        r.left = height - r.bottom
        r.bottom = r.right
        r.right = height - r.top
        r.top = left
        return r
    }

    /**
     * The same quarter turn for a single landmark.
     */
    @JvmStatic
    fun RotateDeg90(p: Point, width: Int, height: Int): Point {
        val x = p.x
        // E.g. with height 480, (100, 50) becomes (430, 100).
        p.x = height - p.y
        p.y = x
        return p
    }

    /**
     * Draws the face box (and, with drawPoint, its landmarks) on the canvas. The front camera's
     * preview is mirrored before it is turned, so its results are flipped along the portrait height.
     */
    @JvmStatic
    fun drawFaceRect(canvas: Canvas, face: FaceRect, width: Int, height: Int, frontCamera: Boolean, drawPoint: Boolean) {
        val paint = Paint()
        paint.color = Color.rgb(255, 203, 15)
        paint.strokeWidth = 3f
        paint.style = Paint.Style.STROKE
        // A copy, so face.bound keeps its unflipped values.
        val bound = Rect(face.bound)
        if (frontCamera) {
            val top = bound.top
            // width is the portrait height here; e.g. with 640, top 100 and bottom 200 become 440
            // and 540.
            bound.top = width - bound.bottom
            bound.bottom = width - top
        }
        canvas.drawRect(bound, paint)
        val points = face.point
        if (drawPoint && points != null) {
            paint.style = Paint.Style.FILL
            for (p in points) {
                val y = if (frontCamera) width - p.y else p.y
                canvas.drawCircle(p.x.toFloat(), y.toFloat(), 3f, paint)
            }
        }
    }
}
