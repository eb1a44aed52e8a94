/*
 * Smart lock key record carrying location ids and names from province down to unit and room, lock
 * and gateway ids, a validity window, a key type code and several credential strings. It moves
 * between Android components as a Parcelable: writeToParcel flattens all 29 fields, and the
 * protected Parcel constructor, reached through CREATOR, reads them back in the same sequence.
 * getItemType returns 1, so a multi-type list adapter can show these rows alongside
 * SmartLockEntityFirst rows, which return 0.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One object serves both as a list row, through MultiItemEntity, and as a Parcel payload.
 */
public class SmartLockEntity implements Parcelable,MultiItemEntity {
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
     * The end time comes before the start time here and in both Parcel methods; that order has to
     * stay the same on the write side and the read side.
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
     * Leaves every field at its default of 0, 0L or null until something assigns it.
     */
    public SmartLockEntity() {
    }

    /**
     * Reads by position only, so each readInt, readLong or readString has to match the type and
     * place of the matching write in writeToParcel. A single mismatch, such as reading a string
     * where an int was written, misaligns every field after it.
     */
    protected SmartLockEntity(Parcel in) {
        blockId = in.readInt();
        blockName = in.readString();
        cityId = in.readInt();
        cityName = in.readString();
        code = in.readString();
        communityId = in.readInt();
        communityName = in.readString();
        districtId = in.readInt();
        districtName = in.readString();
        effectiveEndTime = in.readLong();
        effectiveStartTime = in.readLong();
        effectiveType = in.readInt();
        gatewayId = in.readInt();
        lockId = in.readInt();
        lockName = in.readString();
        lockSnid = in.readString();
        name = in.readString();
        partitionId = in.readInt();
        partitionName = in.readString();
        password = in.readString();
        provinceId = in.readInt();
        provinceName = in.readString();
        roomNoId = in.readInt();
        snid = in.readString();
        type = in.readInt();
        uid = in.readString();
        unitId = in.readInt();
        unitName = in.readString();
        version = in.readString();
    }

    /**
     * Android finds instances through this static field; createFromParcel delegates to the Parcel
     * constructor and newArray allocates an empty typed array.
     */
    public static final Creator<SmartLockEntity> CREATOR = new Creator<SmartLockEntity>() {
        @Override
        public SmartLockEntity createFromParcel(Parcel in) {
            return new SmartLockEntity(in);
        }

        @Override
        public SmartLockEntity[] newArray(int size) {
            return new SmartLockEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the flattened data holds no file descriptors.
        return 0;
    }

    /**
     * This write order is the format the Parcel constructor expects. A new field has to be written
     * and read at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(blockId);
        dest.writeString(blockName);
        dest.writeInt(cityId);
        dest.writeString(cityName);
        dest.writeString(code);
        dest.writeInt(communityId);
        dest.writeString(communityName);
        dest.writeInt(districtId);
        dest.writeString(districtName);
        dest.writeLong(effectiveEndTime);
        dest.writeLong(effectiveStartTime);
        dest.writeInt(effectiveType);
        dest.writeInt(gatewayId);
        dest.writeInt(lockId);
        dest.writeString(lockName);
        dest.writeString(lockSnid);
        dest.writeString(name);
        dest.writeInt(partitionId);
        dest.writeString(partitionName);
        dest.writeString(password);
        dest.writeInt(provinceId);
        dest.writeString(provinceName);
        dest.writeInt(roomNoId);
        dest.writeString(snid);
        dest.writeInt(type);
        dest.writeString(uid);
        dest.writeInt(unitId);
        dest.writeString(unitName);
        dest.writeString(version);
    }

    @Override
    public int getItemType() {
        // 1 marks a lock row, while SmartLockEntityFirst reports 0, so one adapter can choose a
        // layout for each kind.
        return 1;
    }
}
