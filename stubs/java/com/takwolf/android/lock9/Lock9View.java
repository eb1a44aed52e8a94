// Stands in for Lock9View (com.takwolf.android.lock9): a 3x3 grid of points; the points a finger passes through, in
// order, are reported as a string of their numbers (1-9, row by row) to CallBack.onFinish when the finger lifts.
package com.takwolf.android.lock9;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class Lock9View extends View {

    public interface CallBack {
        void onFinish(String password);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private float touchX, touchY;
    private CallBack callBack;

    public Lock9View(Context context) {
        this(context, null);
    }

    /**
     * The attrs are not read here, so the lock9_* settings in the layout (node images, line colour
     * and width) have no effect; points are drawn as plain grey or blue circles.
     */
    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int node) {
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (node % 3 + 0.5f);
    }

    private float centerY(int node) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (node / 3 + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.clear();
                // fall through
            case MotionEvent.ACTION_MOVE:
                for (int node = 0; node < 9; node++) {
                    if (!path.contains(node) && Math.hypot(touchX - centerX(node), touchY - centerY(node)) < cellSize() / 3) {
                        path.add(node);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!path.isEmpty() && callBack != null) {
                    StringBuilder password = new StringBuilder();
                    for (int node : path) password.append(node + 1);
                    callBack.onFinish(password.toString());
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                path.clear();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = cellSize() / 6;
        for (int node = 0; node < 9; node++) {
            paint.setColor(path.contains(node) ? Color.rgb(0x2E, 0x9B, 0xFF) : Color.LTGRAY);
            canvas.drawCircle(centerX(node), centerY(node), radius, paint);
        }
        paint.setColor(Color.rgb(0x2E, 0x9B, 0xFF));
        for (int i = 0; i < path.size(); i++) {
            float x = centerX(path.get(i)), y = centerY(path.get(i));
            if (i + 1 < path.size()) {
                canvas.drawLine(x, y, centerX(path.get(i + 1)), centerY(path.get(i + 1)), paint);
            } else {
                canvas.drawLine(x, y, touchX, touchY, paint);
            }
        }
    }
}
