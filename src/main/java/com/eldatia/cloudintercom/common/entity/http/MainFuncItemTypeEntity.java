/*
 * Data-free row that reports item type 2, a code distinct from the banner, function and message
 * rows.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainFuncItemTypeEntity implements MultiItemEntity, Serializable {

    //2代表占位item
    @Override
    public int getItemType() {
        return 2;
    }
}
