/*
 * A date header for a multi-item list; getItemType returns 1 so an adapter can tell it from record
 * entries, which return 0.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ComplaintTitleEntity implements MultiItemEntity, Serializable{

    public ComplaintTitleEntity(String date) {
        this.date = date;
    }

    public String date;

    @Override
    public int getItemType() {
        return 1;
    }
}
