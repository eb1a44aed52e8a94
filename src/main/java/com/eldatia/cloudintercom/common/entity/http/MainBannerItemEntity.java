/*
 * Banner row of a multi-type list: it reports item type 0 and holds a list of scroll adverts,
 * which is null until assigned.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class MainBannerItemEntity implements MultiItemEntity, Serializable {
    //0代表主页的，只有一个的数据，data就是[]
    @Override
    public int getItemType() {
        return 0;
    }

    public List<ScrollAdvertEntity> list;

}
