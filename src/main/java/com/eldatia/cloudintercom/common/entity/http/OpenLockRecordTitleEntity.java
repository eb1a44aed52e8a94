/*
 * Date header row of item type 0, built with the date it labels and distinct from record rows of
 * type 1.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class OpenLockRecordTitleEntity implements MultiItemEntity, Serializable {
    public OpenLockRecordTitleEntity(String date) {
        this.date = date;
    }

    public String date;

    @Override
    public int getItemType() {
        return 0;
    }
}
