/*
 * Holds the logged-in account: user id, access and refresh tokens with an expiry, a bind flag, a
 * face-support flag and two nested beans for profile details and chat-account credentials. equals
 * and hashCode read the same eight fields, so two beans that are equal always hash alike and the
 * class can sit in hash-based collections.
 */
package com.eldatia.cloudintercomlibrary.entity;

import java.io.Serializable;

/**
 * @Description:   User实体类
 */

public class UserBean implements Serializable {

    /**
     * Nested beans implement Serializable, so a UserBean with non-null info or easemob can be
     * serialized.
     */
    public InfoBean info;  //用户信息
    public EasemobBean easemob;
    public int id; //用户id
    public String refreshToken;
    public String token;
    public long tokenExpiredIn;
    public boolean isbind;
    /**
     * Boxed so that an unknown value (null) stays distinct from 0; equals and hashCode both treat
     * null as its own case.
     */
    public Integer isSupportFace;   //是否支持人脸功能

    /**
     * InfoBean and EasemobBean declare no equals here, so the nested comparisons fall back to
     * Object identity: two users match on those fields only when they share the same nested
     * instances or both hold null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserBean)) return false;

        UserBean userBean = (UserBean) o;

        if (id != userBean.id) return false;
        if (tokenExpiredIn != userBean.tokenExpiredIn) return false;
        if (isbind != userBean.isbind) return false;
        if (easemob != null ? !easemob.equals(userBean.easemob) : userBean.easemob != null)
            return false;
        if (info != null ? !info.equals(userBean.info) : userBean.info != null) return false;
        if (refreshToken != null ? !refreshToken.equals(userBean.refreshToken) : userBean.refreshToken != null)
            return false;
        if (token != null ? !token.equals(userBean.token) : userBean.token != null) return false;
        return isSupportFace != null ? isSupportFace.equals(userBean.isSupportFace) : userBean.isSupportFace == null;
    }

    @Override
    public int hashCode() {
        int result = easemob != null ? easemob.hashCode() : 0;
        result = 31 * result + id;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + (refreshToken != null ? refreshToken.hashCode() : 0);
        result = 31 * result + (token != null ? token.hashCode() : 0);
        // Folds the 64-bit expiry into an int by XORing its high half into its low half; for
        // 4294967301 (high 1, low 5) the result is 4.
        result = 31 * result + (int) (tokenExpiredIn ^ (tokenExpiredIn >>> 32));
        result = 31 * result + (isbind ? 1 : 0);
        result = 31 * result + (isSupportFace != null ? isSupportFace.hashCode() : 0);
        return result;
    }

    public static class InfoBean implements Serializable {

        public String nickName;
        public String avatar;
        public String mobile;
        public int sex;
        public String userId;
        public String identityNum;  //用户身份证号

        /**
         * 用户真实姓名
         */
        public String customerName;

        @Override
        public String toString() {
            return "InfoBean{" +
                    "avatar='" + avatar + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", nickName='" + nickName + '\'' +
                    ", sex=" + sex +
                    ", userId='" + userId + '\'' +
                    ", identityNum='" + identityNum + '\'' +
                    ", customerName='" + customerName + '\'' +
                    '}';
        }
    }

    /**
     * entranceId is typed Object, so its toString output and any cast depend on whatever value was
     * stored.
     */
    public static class EasemobBean implements Serializable {

        public String easemobId;
        public String easemobPassword;
        public String easemobAccount;  //环信账号
        public Object entranceId;   //门禁id
        public int userId;   //用户id

        @Override
        public String toString() {
            return "EasemobBean{" +
                    "easemobAccount='" + easemobAccount + '\'' +
                    ", easemobId='" + easemobId + '\'' +
                    ", easemobPassword='" + easemobPassword + '\'' +
                    ", entranceId=" + entranceId +
                    ", userId=" + userId +
                    '}';
        }
    }
}
