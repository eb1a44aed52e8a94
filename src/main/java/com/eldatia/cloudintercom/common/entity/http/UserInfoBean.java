/*
 * Serializable user profile holding a mobile number, a sex code, an avatar, a nickname and an
 * integer user id.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    /**
     * sex : 1
     */

    public String mobile;
    public int sex;
    public String avatar;
    public String nickName;
    public int userId;
}
