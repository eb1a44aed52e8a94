/*
 * Serializable page of lock alarm messages: a total count and a list of entries, each with an
 * alarm time as a long and a content string. The total is its own field and is never computed from
 * the list size.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class SmartLockMessageEntity implements Serializable {

    /**
     * list : [{"alarmTime":1509957428771,"content":"门锁被撬，请立即检查您的门锁"},{"alarmTime":1509957428554,"content":"门锁被撬，请立即检查您的门锁"}]
     * total : 2
     */

    public int total;
    public List<ListEntity> list;

    public static class ListEntity implements Serializable {
        /**
         * alarmTime : 1509957428771
         * content : 门锁被撬，请立即检查您的门锁
         */

        public long alarmTime;
        public String content;
    }
}
