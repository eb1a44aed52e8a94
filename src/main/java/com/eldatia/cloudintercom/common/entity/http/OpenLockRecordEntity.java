/*
 * Holds a total count and a list of door-opening records; each record is a multi-type list row of
 * item type 1.
 */
package com.eldatia.cloudintercom.common.entity.http;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class OpenLockRecordEntity implements Serializable {
    public int total;
    public List<ListEntity> list;

    /**
     * Item type 1 differs from the 0 that OpenLockRecordTitleEntity returns, so date headers and
     * records can sit in one multi-type list and be told apart.
     */
    public static class ListEntity implements Serializable, MultiItemEntity {
        public int deviceType;
        public String mobile;//	手机号
        public String location;//	开门位置
        public String time;//	开门时间
        public String cardNo;//	门禁卡号
        public String snapshot;//	抓拍图
        public int type;//	开门类型
        public String date;//这个字段是详情来的数据才有

        @Override
        public String toString() {
            return "ListEntity{" +
                    "deviceType=" + deviceType +
                    ", mobile='" + mobile + '\'' +
                    ", location='" + location + '\'' +
                    ", time='" + time + '\'' +
                    ", cardNo='" + cardNo + '\'' +
                    ", snapshot='" + snapshot + '\'' +
                    ", type=" + type +
                    ", date='" + date + '\'' +
                    '}';
        }

        @Override
        public int getItemType() {
            return 1;
        }
    }

    @Override
    public String toString() {
        // Printing the list calls each ListEntity.toString; string fields appear in single quotes,
        // so a null prints as 'null', while a null list prints as plain null.
        return "OpenLockRecordEntity{" +
                "total=" + total +
                ", list=" + list +
                '}';
    }
}
