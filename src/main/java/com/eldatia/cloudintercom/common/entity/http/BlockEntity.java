/*
 * Carries a block id and name, and can travel by Java serialization or as an Android Parcelable.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BlockEntity implements Serializable, Parcelable {

    /**
     * blockId : 29
     * name : 测试4号楼
     */

    public String blockId;
    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel and the Parcel constructor must stay matched: each field written here must be
     * read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public BlockEntity() {
    }

    protected BlockEntity(Parcel in) {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<BlockEntity> CREATOR = new Creator<BlockEntity>() {
        @Override
        public BlockEntity createFromParcel(Parcel source) {
            return new BlockEntity(source);
        }

        @Override
        public BlockEntity[] newArray(int size) {
            return new BlockEntity[size];
        }
    };
}
