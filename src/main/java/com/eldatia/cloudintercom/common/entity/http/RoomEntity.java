/*
 * Plain holder that pairs a unit id with a room number string.
 */
package com.eldatia.cloudintercom.common.entity.http;

public class RoomEntity {

    /**
     * 单元id
     */
    public int unitId;
    /**
     * 房间
     */
    public String roomNo;
}
