/*
 * List header row holding a date string; its item type 1 sets it apart from RepairEntity rows,
 * which report 0.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class RepairTitleEntity implements MultiItemEntity, Serializable {

    public String date;

    public RepairTitleEntity(String date) {
        this.date = date;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
