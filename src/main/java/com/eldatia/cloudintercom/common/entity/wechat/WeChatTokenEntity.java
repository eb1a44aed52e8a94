/*
 * Holds the fields of a WeChat OAuth token response, filled from JSON by field name.
 */
package com.eldatia.cloudintercom.common.entity.wechat;

public class WeChatTokenEntity {

    public String access_token;
    public long expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
}
