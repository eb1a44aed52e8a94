/*
 * Holds string keys that components must share exactly. These are SharedPreferences keys,
 * user-profile keys in the nested User class, names used as Intent extras and EventBus event
 * names, and HTTP-related names. A writer and a reader of the same value must use the same
 * constant, or the read silently finds nothing.
 */
package com.eldatia.cloudintercomlibrary;

public class Constants {
    /**
     * SharedPreferences 常量
     */
    public static final String START_CONNECT = "start_connect";
    public static final String NO_NOTICE = "no_notice";
    public static final String VIBRATE = "vibrate";
    public static final String SILENCE = "silence";
    public static final String SHOW_PICTURE = "show_picture";
    public static final String FROM_USER_NAME = "from_user_name";
    public static final String ACTIVE_OPEN_LOCK = "active_open_lock";
    public static final String STATUS = "status";
    public static final String GETUI_CLIENT_ID = "getui_client_id";

    //用户信息常量
    public static class User {
        public static final String USER_ID = "user_id";
        public static final String USER_AVATAR = "user_avatar";
        public static final String USER_NICK_NAME = "user_nick_name";
        public static final String USER_MOBILE = "user_mobile";
        public static final String EASEMOB_ACCOUNT = "easemob_account";
        public static final String EASEMOB_PASSWORD = "easemob_password";
        /**
         * CIFaceDetectionActivity reads this with a default of false to choose which face panel to
         * show first.
         */
        public static final String IS_OPEN_FACE = "is_open_face";//人脸识别
        public static final String IS_BIND = "is_bind";
    }

    public static final String ENTRANCE_ADDRESS = "entrance_address";//出口名称
    public static final String ENTRANCE_ID = "entrance_Id";//出口Id
    public static final String SECTION_ADDRESS = "section_address";//小区名称
    public static final String ENTRANCE_NAME = "entrance_name";//出口名称
    /**
     * CIFaceVerifyActivity posts this as an EventBus event name each time it is destroyed.
     */
    public static final String FACE_RESIGN_UP = "face_resign_up";//人脸重新注册
    /**
     * Used in two roles: as the boolean Intent extra key read by CIFaceVerifyActivity, and as the
     * EventBus event name handled by CIFaceDetectionActivity.
     */
    public static final String FACE_VERIFY_SUCCESS = "face_verify_success";//人脸认证结果

    /**
     * Token
     */
    public static class Token {
        public static final String TOKEN = "R-TOKEN";
    }

    /**
     * Http常量
     */
    public static final String ACCID = "R-ACCID";
}
