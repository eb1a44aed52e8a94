/*
 * One lock record as a single object with a long time and integer state, type, user id and
 * attribute data, filled either by the five-argument constructor or field by field after the empty
 * one.
 */
package com.eldatia.cloudintercom.common.entity.http;

public class SmartLockRecordEntityReal {

    public long time;
    public int state;
    public int type;
    public int userId;
    public int attData;

    public SmartLockRecordEntityReal(long time, int state, int type, int userId, int attData) {
        this.time = time;
        this.state = state;
        this.type = type;
        this.userId = userId;
        this.attData = attData;
    }

    public SmartLockRecordEntityReal() {
    }
}
