package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * Messaging account details for a block. deviceId is a boxed Long, so it can be null when absent.
 */
public class EasemobBean implements Serializable{

    /**
     * easemobId : <easemob-id>
     * blockName : 测试4号楼
     * easemobAccount : <account>
     * easemobPassword : <password>
     * deviceId : 0
     */

    public String easemobId;
    public String blockName;
    public String easemobAccount;
    public String easemobPassword;
    public Long deviceId;
}
