/*
 * Serializable page of system messages: a total and a list of entries, each with an int id, a
 * title, content, integer type and status codes, and a creation time as a long. The total is its
 * own field and is never derived from the list size.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class SystemMessageEntity implements Serializable{

    /**
     * list : [{"id":1165,"title":"订单生产","content":"衣萨维我我我哦i哦","type":1,"status":0,"gmtCreated":1509333971089}]
     * total : 1
     */

    public int total;
    public List<ListEntity> list;

    public static class ListEntity implements Serializable {
        /**
         * id : 1165
         * title : 订单生产
         * content : 衣萨维我我我哦i哦
         * type : 1
         * status : 0
         * gmtCreated : 1509333971089
         */

        public int id;
        public String title;
        public String content;
        public int type;
        public int status;
        public long gmtCreated;
    }
}
