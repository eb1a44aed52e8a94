/*
 * Holds a page of adverts as a total count and a list of entries that can sit in a multi-item list
 * alongside other kinds of entries.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class AdvertListEntity implements Serializable {


    public int total;

    public List<ListEntity> list;

    public static class ListEntity implements Serializable, MultiItemEntity {
        /**
         * id : 1
         * title : test
         * subtitle : test
         * content : test
         * link : test
         * type : 3
         */

        public String id;
        public String title;
        public String subtitle;
        public String content;
        public String link;
        public int type;

        /**
         * Returns 3 whatever the type field holds; this code must stay distinct from other
         * entries' codes, such as 1 for complaint titles.
         */
        @Override
        public int getItemType() {
            return 3;
        }
    }
}
