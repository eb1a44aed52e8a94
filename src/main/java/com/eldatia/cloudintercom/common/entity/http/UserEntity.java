package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * Holds login session data: token, refresh token and the expiry time, plus nested account and
 * profile data.
 */
public class UserEntity implements Serializable {
    /**
     * id : 1
     * token : <token>
     * refreshToken : <refresh-token>
     * tokenExpiredIn : 1501146141000
     * easemob : {"userId":1,"easemobId":"1","easemobAccount":"<account>","easemobPassword":"<password>","entranceId":null}
     * info : {"userId":"<user-id>","avatar":"<avatar-url>","nickName":"<nick-name>","mobile":"<mobile>","sex":1}
     * isbind : true
     */

    public int id;
    public String token;
    public String refreshToken;
    /**
     * Epoch milliseconds; for example, 1501146141000.
     */
    public long tokenExpiredIn;
    public EasemobBean easemob;
    public InfoBean info;
    public boolean isbind;

    public static class EasemobBean implements Serializable {
        /**
         * userId : 1
         * easemobId : 1
         * easemobAccount : <account>
         * easemobPassword : <password>
         * entranceId : null
         */

        public int userId;
        public String easemobId;
        public String easemobAccount;
        public String easemobPassword;
        /**
         * Typed as Object because the sample value is null, so the expected type cannot be seen
         * from the data.
         */
        public Object entranceId;
    }

    public static class InfoBean implements Serializable {
        /**
         * userId : <user-id>
         * avatar : <avatar-url>
         * nickName : <nick-name>
         * mobile : <mobile>
         * sex : 1
         */

        public String userId;
        public String avatar;
        public String nickName;
        public String mobile;
        public int sex;
    }
}
