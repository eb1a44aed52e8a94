/*
 * Partition record whose fields, including id, communityId, the timestamps and isDeleted, are all
 * Strings; it implements both Serializable and Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PartitionEntity implements Serializable, Parcelable {
    /**
     * communityId is a String here, unlike the int communityId of EntranceEntity, so matching the
     * two needs a conversion.
     */
    public String communityId;
    public String gmtCreated;
    public String gmtModified;
    public String id;
    public String isDeleted;
    public String name;
    public String remark;//区域描述

    /*-----------------------以下方法是实现parcelable的方法-------------------*/

    public PartitionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected PartitionEntity(Parcel in) {
    }

    public static final Parcelable.Creator<PartitionEntity> CREATOR = new Parcelable.Creator<PartitionEntity>() {
        @Override
        public PartitionEntity createFromParcel(Parcel source) {
            return new PartitionEntity(source);
        }

        @Override
        public PartitionEntity[] newArray(int size) {
            return new PartitionEntity[size];
        }
    };
}
