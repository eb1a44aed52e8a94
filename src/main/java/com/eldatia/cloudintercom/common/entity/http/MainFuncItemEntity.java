/*
 * Row with no data whose only job is to report item type 1 to a multi-type list adapter.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainFuncItemEntity implements MultiItemEntity, Serializable {

    //1代表功能item
    @Override
    public int getItemType() {
        return 1;
    }
}
