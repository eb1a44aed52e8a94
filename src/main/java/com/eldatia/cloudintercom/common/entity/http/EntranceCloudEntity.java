/*
 * Only location can be changed through a setter. Every other field has just a getter, so it keeps
 * whatever deserialization or reflection gives it, and is null otherwise.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * 第三方门禁（大门）：所在单元、位置、在线状态，以及远程开门所需的授权 id、设备编码和密码
 */
public class EntranceCloudEntity implements Serializable {

    private String authId;
    private String deviceCode;
    private String password;
    private String location;
    /**
     * "2" means the device is offline.
     */
    private String deviceStatus;
    private String unitId;
    private String unitAddress;
    private String thirdLocationId;

    public String getAuthId() {
        return authId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    /**
     * Returned as plain text, together with deviceCode and authId.
     */
    public String getPassword() {
        return password;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Returns the raw String, so compare it with "2" using equals, not ==.
     */
    public String getDeviceStatus() {
        return deviceStatus;
    }

    public String getUnitId() {
        return unitId;
    }

    public String getUnitAddress() {
        return unitAddress;
    }

    public String getThirdLocationId() {
        return thirdLocationId;
    }

}
