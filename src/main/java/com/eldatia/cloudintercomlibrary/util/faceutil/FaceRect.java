/*
 * Holds one detected face's bounds, points and score; toString prints bound only.
 */
package com.eldatia.cloudintercomlibrary.util.faceutil;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * 解析人脸识别数据
 */

public class FaceRect {

    public Rect bound;
    public Rect raw_bound;
    public Point[] point;
    public Point[] raw_point;
    public float score;

    /**
     * Only the rectangles are allocated; the point arrays stay null.
     */
    public FaceRect() {
        bound = new Rect();
        raw_bound = new Rect();
    }

    @Override
    public String toString() {
        return bound.toString();
    }
}
