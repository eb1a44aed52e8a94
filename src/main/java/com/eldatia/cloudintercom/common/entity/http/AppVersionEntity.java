package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * Version info from the server. Codes are ints meant for comparison; the version fields are
 * display strings.
 */
public class AppVersionEntity implements Serializable {

    /**
     * address : "测试地址"
     * latestCode : 22      最新版本的版本号
     * latestVersion : 1.0.1        最新版本的字串
     * minimumCode : 1       至少支持的code
     * minimumVersion : 0.0.1        至少支持的version
     */



    public String address;
    public int latestCode;
    public String latestVersion;



    public String minimumVersion;
    /**
     * The lowest supported build code, as described in the field notes above.
     */
    public int minimumCode;

}
