/*
 * Carries one page of system messages; total counts all of them, while list holds this page's
 * entries, each with a type, read status and long creation time.
 */
package com.eldatia.cloudintercomlibrary.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @Description:   系统消息
 */

public class SystemMessageBean implements Serializable {

    public int total;
    public List<ListEntity> list;

    public static class ListEntity  implements Serializable {

        public long gmtCreated;
        public int type;
        public String title;
        public String content;
        public int status;  //0.未读 1.已读
        public int id;

    }
}
