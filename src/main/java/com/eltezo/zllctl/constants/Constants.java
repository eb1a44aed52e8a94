/*
 * Holds shared constants: one integer id and the action strings that name broadcasts for door-lock
 * control and data updates, and for callbacks about data, gateway info and newly found devices.
 */
package com.eltezo.zllctl.constants;

/**
 * 常量。
 */

public class Constants {

    public static final int ID_DOOR_LOCK = 10;

    //更新门锁控制状态<广播>
    public static final String ACTION_UPDATE_DOOR_LOCK_CONTROL_STATE = "com.eltezo.smarthome_fb.activity.DoorLockActivity.updateControl";
    //更新门锁数据<广播>
    public static final String ACTION_UPDATE_DOOR_LOCK_DATA = "com.eltezo.smarthome_fb.activity.DoorLockActivity.updateData";

    //回调广播
    public static final String ACTION_CALLBACK = "com.feibi.callback";
    //数据回调广播
    public static final String ACTION_DATECALLBACK = "com.feibi.datecallback";
    //获取网关信息回调
    public static final String ACTION_GET_GATEWAYINFO = "com.feibi.callback.getGateWayInfo";
    //得到新设备的回传
    public static final String ACTION_NEW_DEVICE = "com.feibi.callback.newDevice";
}
