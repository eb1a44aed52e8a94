/*
 * Turns a face-detection JSON result into FaceRect objects, filling only each face's bound from
 * its position object.
 */
package com.eldatia.cloudintercomlibrary.util.faceutil;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 将Json格式文件转换成可解析的FaceRect[]数组形式
 */

public class ParseResult {
    /**
     * FaceDetector结果解析
     *
     * @param result json字符串的结果
     * @return 人脸数组FaceRect
     */
    public static FaceRect[] parseResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        FaceRect[] rects = null;
        try {
            JSONTokener tokener = new JSONTokener(result);
            JSONObject object = new JSONObject(tokener);
            // A missing ret reads as 0 and counts as success.
            if (object.optInt("ret") != 0) {
                return null;
            }
            JSONArray faceArray = object.getJSONArray("face");
            rects = new FaceRect[faceArray.length()];
            for (int i = 0; i < faceArray.length(); i++) {
                object = faceArray.getJSONObject(i).getJSONObject("position");
                rects[i] = new FaceRect();
                rects[i].bound.left = object.getInt("left");
                rects[i].bound.top = object.getInt("top");
                rects[i].bound.right = object.getInt("right");
                rects[i].bound.bottom = object.getInt("bottom");
            }
        } catch (Exception e) {
            // On a parse error the method still returns whatever was built. For example, if the
            // second face lacks bottom, rects has the full length, the second entry is only partly
            // set and any later entries are null; if parsing fails before the array is allocated,
            // the result is null.
            e.printStackTrace();
        }
        return rects;
    }
}
