/*
 * Serializable repair record with a time as a long, a list of image strings and text content,
 * shown as one row kind in a multi-type list.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RepairEntity implements MultiItemEntity, Serializable {

    public long time;
    public ArrayList<String> imgList;
    public String content;
    @Override
    public int getItemType() {
        // Type 0 sets these rows apart from RepairTitleEntity headers, which report 1.
        return 0;
    }
}
