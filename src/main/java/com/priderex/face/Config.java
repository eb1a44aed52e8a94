/*
 * Holds process-wide, mutable static settings for the face capture screens: the app and license
 * names passed when the face SDK is initialized, a group ID, and the drawable resource IDs and
 * ARGB colors for the UI. Each setter writes its static field directly with no checks, so a new
 * value is seen by any code that calls the matching getter afterwards, for the rest of the
 * process.
 */
package com.priderex.face;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import cn.priderex.authsdk.R;

/**
 * 配置人脸SDK
 */

public class Config {

    /**
     * Read by OfflineFaceLivenessActivity.initFaceSdk in its call to FaceSDKManager.initialize;
     * both fields are public and non-final, so a change must be made before that activity is
     * created to take effect.
     */
    public static String appName = "payegispro-face-android"; // 项目名称
    public static String licenseFileName = "idl-license.face-android"; // 授权文件
    /**
     * Starts as an empty string and can be replaced by assigning the public field.
     */
    public static String groupID = "";

    // 关闭，成功，警告，声音开，声音关
    private static int closePicId = R.drawable.ic_close_ext;
    private static int successPicId = R.drawable.ic_success;
    private static int warningPicId = R.drawable.ic_warning;
    private static int soundOnPicId = R.drawable.ic_enable_sound_ext;
    private static int soundOffPicId = R.drawable.ic_disable_sound_ext;

    // 脸圆圈颜色
    private static int faceCircleColor =  0xff217be3;
    // 进度值颜色，默认与faceCircleColor相同
    private static int progressColor = 0xff217be3;
    // 提示文字颜色
    private static int tipTextColor = 0xff217be3;
    // 背景颜色
    private static int backgroundColor = 0xffffffff;
    // 倒计时数字颜色
    private static int countNumColor = 0xff000000;


    @DrawableRes
    public static int getClosePicId() {
        return closePicId;
    }

    public static void setClosePicId(@DrawableRes int picId) {
        Config.closePicId = picId;
    }

    @DrawableRes
    public static int getSuccessPicId() {
        return successPicId;
    }

    public static void setSuccessPicId(@DrawableRes int picId) {
        Config.successPicId = picId;
    }

    @DrawableRes
    public static int getWarningPicId() {
        return warningPicId;
    }

    public static void setWarningPicId(@DrawableRes int picId) {
        Config.warningPicId = picId;
    }

    @DrawableRes
    public static int getSoundOnPicId() {
        return soundOnPicId;
    }

    public static void setSoundOnPicId(@DrawableRes int picId) {
        Config.soundOnPicId = picId;
    }

    @DrawableRes
    public static int getSoundOffPicId() {
        return soundOffPicId;
    }

    public static void setSoundOffPicId(@DrawableRes int picId) {
        Config.soundOffPicId = picId;
    }

    /**
     * Colors are packed ARGB ints and the leading 0xff byte is full opacity; the setters add no
     * alpha, so passing 0x217be3 instead of 0xff217be3 stores a fully transparent color.
     */
    @ColorInt
    public static int getFaceCircleColor() {
        return faceCircleColor;
    }

    public static void setFaceCircleColor(@ColorInt int color) {
        Config.faceCircleColor = color;
    }

    @ColorInt
    public static int getProgressColor() {
        return progressColor;
    }

    /**
     * progressColor starts equal to faceCircleColor, but setFaceCircleColor does not update it, so
     * the two must be set separately to stay matched.
     */
    public static void setProgressColor(@ColorInt int color) {
        Config.progressColor = color;
    }

    @ColorInt
    public static int getTipTextColor() {
        return tipTextColor;
    }

    public static void setTipTextColor(@ColorInt int color) {
        Config.tipTextColor = color;
    }

    @ColorInt
    public static int getBackgroundColor() {
        return backgroundColor;
    }

    public static void setBackgroundColor(@ColorInt int color) {
        Config.backgroundColor = color;
    }

    @ColorInt
    public static int getCountNumColor() {
        return countNumColor;
    }

    public static void setCountNumColor(@ColorInt int color) {
        Config.countNumColor = color;
    }
}
