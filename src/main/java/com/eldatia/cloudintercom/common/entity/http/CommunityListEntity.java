/*
 * Lists a community id and name with its partitions, and partitionList may be empty, as the
 * sample's [] shows.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CommunityListEntity implements Serializable, Parcelable {

    /**
     * communityId : 69
     * partitionList : []
     */

    public String communityName;
    public String communityId;
    public List<PartitionEntity> partitionList;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whatever writeToParcel writes must be read back by the Parcel constructor in the same order,
     * or rebuilt objects get the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public CommunityListEntity() {
    }

    protected CommunityListEntity(Parcel in) {
    }

    /**
     * Android reads this static CREATOR to rebuild objects and arrays from a Parcel.
     */
    public static final Creator<CommunityListEntity> CREATOR = new Creator<CommunityListEntity>() {
        @Override
        public CommunityListEntity createFromParcel(Parcel source) {
            return new CommunityListEntity(source);
        }

        @Override
        public CommunityListEntity[] newArray(int size) {
            return new CommunityListEntity[size];
        }
    };
}
