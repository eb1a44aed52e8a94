/*
 * A list of notice entries plus a total; each entry carries a creator, content, estate name, id,
 * title and a creation time stored as a long.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;
import java.util.List;

public class ProclaimEntity implements Serializable {
    public List<ListEntity> list;
    public int total;

    public static class ListEntity implements Serializable {
        public String creator;
        public String content;
        public String estateName;
        public long gmtCreated;
        public int id;
        public String title;

    }
}
