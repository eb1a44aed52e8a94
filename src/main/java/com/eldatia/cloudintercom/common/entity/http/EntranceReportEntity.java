/*
 * Read-only model of one page of door-open records: a list of rows, each giving a location, an
 * entrance type code and an open time.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.util.List;

/**
 * 第三方门禁开门记录（一页）
 */
public class EntranceReportEntity {

    /**
     * No constructor or setter here assigns this, so a page that was never filled returns null
     * from getList.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String location;
        /**
         * 1 = Bluetooth, 4 = remote.
         */
        private int entranceType;
        /**
         * Milliseconds since the epoch.
         */
        private long openTime;

        public String getLocation() {
            return location;
        }

        public int getEntranceType() {
            return entranceType;
        }

        public long getOpenTime() {
            return openTime;
        }

    }
}
