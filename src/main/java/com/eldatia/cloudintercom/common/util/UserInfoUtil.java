/*
 * Keeps the signed-in user's tokens and profile in one SharedPreferences file: init opens it,
 * saveUserInfo writes the fields and hands the lock module new request headers, and removeUserInfo
 * deletes exactly the keys listed in KEYS. Every method after init works through the static sSp,
 * so calling save or remove before init throws NullPointerException.
 */
package com.eldatia.cloudintercom.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldatia.cloudintercom.common.constants.Constants;
import com.eldatia.cloudintercomlibrary.entity.UserBean;
import com.eldatia.locklibrary.facade.LockLibrary;

import java.util.HashMap;

/**
 * 登录用户信息：保存在 "spUtils" 偏好文件中（与 SPUtils.getInstance("spUtils") 同一文件），登录时写入，退出或 token 失效时清除
 */
public class UserInfoUtil {

    /**
     * Must name every key saveUserInfo puts; a key added there but not here survives logout.
     */
    private static final String[] KEYS = {Constants.Token.TOKEN, Constants.Token.REFRESH_TOKEN,
            Constants.Token.TOKEN_EXPIRED_IN, Constants.User.USER_ID, Constants.User.IS_BIND_WECHAT,
            Constants.User.IS_OPEN_FACE, Constants.User.USER_NICK_NAME, Constants.User.USER_AVATAR,
            Constants.User.USER_MOBILE, Constants.User.USER_SEX, Constants.User.USER_INFO_ID,
            Constants.User.REAL_NAME, Constants.User.EASEMOB_ACCOUNT, Constants.User.EASEMOB_PASSWORD};

    private static SharedPreferences sSp;

    public static void init(Context context) {
        sSp = context.getSharedPreferences(Constants.SP_FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveUserInfo(UserBean userBean) {
        // isSupportFace is a nullable number; null and 0 both store false, any other value stores
        // true.
        SharedPreferences.Editor editor = sSp.edit()
                .putString(Constants.Token.TOKEN, userBean.token)
                .putString(Constants.Token.REFRESH_TOKEN, userBean.refreshToken)
                .putLong(Constants.Token.TOKEN_EXPIRED_IN, userBean.tokenExpiredIn)
                .putInt(Constants.User.USER_ID, userBean.id)
                .putBoolean(Constants.User.IS_BIND_WECHAT, userBean.isbind)
                .putBoolean(Constants.User.IS_OPEN_FACE, userBean.isSupportFace != null && userBean.isSupportFace != 0);
        // With no info or easemob block those keys are left untouched, so values from a previous
        // login remain.
        if (userBean.info != null) {
            editor.putString(Constants.User.USER_NICK_NAME, userBean.info.nickName)
                    .putString(Constants.User.USER_AVATAR, userBean.info.avatar)
                    .putString(Constants.User.USER_MOBILE, userBean.info.mobile)
                    .putInt(Constants.User.USER_SEX, userBean.info.sex)
                    .putString(Constants.User.USER_INFO_ID, userBean.info.userId)
                    .putString(Constants.User.REAL_NAME, userBean.info.customerName);
        }
        if (userBean.easemob != null) {
            editor.putString(Constants.User.EASEMOB_ACCOUNT, userBean.easemob.easemobAccount)
                    .putString(Constants.User.EASEMOB_PASSWORD, userBean.easemob.easemobPassword);
        }
        // apply updates memory at once and writes the file in the background; readers of sSp see
        // the new values right away.
        editor.apply();
        // App hands the lock module the stored token once at start; a login in the same process hands it the new one
        HashMap<String, String> map = new HashMap<>();
        // The lock module gets the user id and token as headers; the other stored fields are not
        // sent.
        map.put(Constants.ACCID, userBean.id + "");
        map.put("R-TOKEN", userBean.token);
        LockLibrary.INSTANCE.setHeaderMap(map);
    }

    /**
     * Removes only what saveUserInfo wrote; app settings such as the welcome flag stay.
     */
    public static void removeUserInfo() {
        SharedPreferences.Editor editor = sSp.edit();
        for (String key : KEYS) {
            editor.remove(key);
        }
        editor.apply();
    }
}
