/*
 * Plain holder of an integer code and a room number id string.
 */
package com.eldatia.cloudintercom.common.entity.http;

public class RoomsEntity {
    /**
     * code : 18
     * roomNoId : 203
     */

    public int code;
    public String roomNoId;
}
