/*
 * Entrance entry with a name, a device id and a video intercom flag; it is Serializable only, not
 * Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

/**
 * 非视频对讲的门禁设备
 */
public class NotCallEntranceEntity implements Serializable {
    public String name;
    public int ifSupportVedioIntercom;
    public String deviceId;
}
