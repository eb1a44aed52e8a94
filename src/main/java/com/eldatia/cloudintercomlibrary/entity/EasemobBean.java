/*
 * Plain public-field holder for a boxed device id, the easemob account, id and password, and a
 * block name.
 */
package com.eldatia.cloudintercomlibrary.entity;

public class EasemobBean {

    public Long deviceId;
    public String easemobAccount;
    public String easemobId;
    public String easemobPassword;
    public String blockName;


}
