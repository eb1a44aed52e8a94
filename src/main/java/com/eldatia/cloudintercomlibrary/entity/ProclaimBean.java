/*
 * Carries one page of announcements: total counts all entries, while list holds only those
 * returned for this page, each with its creation time as a long.
 */
package com.eldatia.cloudintercomlibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:   公告
 */

public class ProclaimBean implements Serializable {

    public int total;
    public List<ListEntity> list;

    public static class ListEntity  implements Serializable {

        public int id;
        public String estateName;
        public String title;
        public String creator;
        public String content;
        public long gmtCreated;
    }
}
