/*
 * Same lock key record as SmartLockEntity plus a flag telling whether several gateways are
 * present, reported as list item type 0 rather than 1. Its Parcelable pair handles 30 values: the
 * 29 shared fields in the same order SmartLockEntity uses, then the flag as a single byte. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that sequence.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * As a MultiItemEntity it is the type 0 row beside SmartLockEntity type 1 rows, and as a
 * Parcelable it can be passed between components.
 */
public class SmartLockEntityFirst implements Parcelable, MultiItemEntity {
    /**
     * blockId : 9
     * cityId : 2
     * cityName : 深圳市
     * code : string
     * communityId : 5
     * districtId : 3
     * districtName : 龙岗区
     * effectiveEndTime : 1513319356741
     * effectiveStartTime : 1510986556741
     * effectiveType : 0
     * gatewayId : 1
     * lockId : 1
     * lockName : 实力派门锁1号
     * name : 门锁钥匙
     * partitionId : 1
     * partitionName : 大门分区
     * password : <password>
     * provinceId : 1
     * provinceName : 广东省
     * roomNoId : 1
     * snid : string
     * type : 1
     * uid : <uid>
     * unitId : 3
     * unitName : A座
     * version : 1.0.0.3
     */

    public int blockId;
    public String blockName;
    public int cityId;
    public String cityName;
    public String code;
    public int communityId;
    public String communityName;
    public int districtId;
    public String districtName;
    /**
     * As in SmartLockEntity, the end time comes before the start time both here and in the Parcel
     * methods.
     */
    public long effectiveEndTime;
    public long effectiveStartTime;
    public int effectiveType;
    public int gatewayId;
    public int lockId;
    public String lockName;
    public String lockSnid;
    public String name;
    public int partitionId;
    public String partitionName;
    public String password;
    public int provinceId;
    public String provinceName;
    public int roomNoId;
    public String snid;
    /**
     * 门锁类型 1-普通钥匙，2-临时钥匙,
     * 3-梯控钥匙,
     * 4-梯控和门锁钥匙
     */
    public int type;
    public String uid;
    public int unitId;
    public String unitName;
    public String version;
    /**
     * This field is the only one SmartLockEntity lacks, and it crosses a Parcel as a single byte.
     */
    public boolean hasMultiGateways;//是否含有多个网关


    /**
     * Leaves every field at 0, 0L, null or false until assigned.
     */
    public SmartLockEntityFirst() {
    }

    @Override
    public int getItemType() {
        // 0 marks this as a different item kind from SmartLockEntity, which returns 1.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blockId);
        dest.writeString(this.blockName);
        dest.writeInt(this.cityId);
        dest.writeString(this.cityName);
        dest.writeString(this.code);
        dest.writeInt(this.communityId);
        dest.writeString(this.communityName);
        dest.writeInt(this.districtId);
        dest.writeString(this.districtName);
        dest.writeLong(this.effectiveEndTime);
        dest.writeLong(this.effectiveStartTime);
        dest.writeInt(this.effectiveType);
        dest.writeInt(this.gatewayId);
        dest.writeInt(this.lockId);
        dest.writeString(this.lockName);
        dest.writeString(this.lockSnid);
        dest.writeString(this.name);
        dest.writeInt(this.partitionId);
        dest.writeString(this.partitionName);
        dest.writeString(this.password);
        dest.writeInt(this.provinceId);
        dest.writeString(this.provinceName);
        dest.writeInt(this.roomNoId);
        dest.writeString(this.snid);
        dest.writeInt(this.type);
        dest.writeString(this.uid);
        dest.writeInt(this.unitId);
        dest.writeString(this.unitName);
        dest.writeString(this.version);
        // The flag is written last, as a byte: true becomes 1 and false becomes 0.
        dest.writeByte(this.hasMultiGateways ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads by position in the same sequence writeToParcel writes, so a type or order mismatch
     * shifts every later field, the trailing flag byte included.
     */
    protected SmartLockEntityFirst(Parcel in) {
        this.blockId = in.readInt();
        this.blockName = in.readString();
        this.cityId = in.readInt();
        this.cityName = in.readString();
        this.code = in.readString();
        this.communityId = in.readInt();
        this.communityName = in.readString();
        this.districtId = in.readInt();
        this.districtName = in.readString();
        this.effectiveEndTime = in.readLong();
        this.effectiveStartTime = in.readLong();
        this.effectiveType = in.readInt();
        this.gatewayId = in.readInt();
        this.lockId = in.readInt();
        this.lockName = in.readString();
        this.lockSnid = in.readString();
        this.name = in.readString();
        this.partitionId = in.readInt();
        this.partitionName = in.readString();
        this.password = in.readString();
        this.provinceId = in.readInt();
        this.provinceName = in.readString();
        this.roomNoId = in.readInt();
        this.snid = in.readString();
        this.type = in.readInt();
        this.uid = in.readString();
        this.unitId = in.readInt();
        this.unitName = in.readString();
        this.version = in.readString();
        // Any nonzero byte reads as true, so the 1 written for true gives true and the 0 gives
        // false.
        this.hasMultiGateways = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances through this static field; createFromParcel calls the Parcel
     * constructor and newArray allocates an empty typed array.
     */
    public static final Creator<SmartLockEntityFirst> CREATOR = new Creator<SmartLockEntityFirst>() {
        @Override
        public SmartLockEntityFirst createFromParcel(Parcel in) {
            return new SmartLockEntityFirst(in);
        }

        @Override
        public SmartLockEntityFirst[] newArray(int size) {
            return new SmartLockEntityFirst[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }
}
