/*
 * Serializable price entry for a community, with the price kept as a string plus a name and a
 * remark.
 */
package com.eldatia.cloudintercom.common.entity.http;

import java.io.Serializable;

public class RepairPriceEntity implements Serializable{
    public String communityId;
    /**
     * price : 100
     * name : 意大利绿色
     * remark : 优质乳胶漆
     */

    public String price;
    public String name;
    public String remark;

}
