/*
 * Marquee message row of the multi-type main list, item type 3, holding an image, titles and a
 * link.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class MainMsgItemEntity implements MultiItemEntity, Serializable {

    //3代表跑马灯
    @Override
    public int getItemType() {
        return 3;
    }
    public String imgUrl;
    /**
     * title and link begin with fixed non-null values that an assignment replaces.
     */
    public String title = "标题";
    public String subTitle;
    public String link = "https://www.baidu.com";
}
