/*
 * Carries one entrance device record that can travel by Java serialization or as an Android
 * Parcel, and that Gson fills from JSON, mapping the "default" key onto defaultX. The nested
 * DeviceEasemobBean follows the same pattern and is written inside the outer parcel. Parceling
 * relies on writeToParcel and the Parcel constructor handling the same fields in the same order
 * with the same types. equals and hashCode also ignore sn, so two records differing only in sn
 * count as equal and hash alike.
 */
package com.eldatia.cloudintercomlibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门口机实体类
 */
public class EntranceBean implements Serializable, Parcelable {

    /**
     * entranceId is parceled but not used in equals or hashCode.
     */
    public String entranceId;
    public int blockId;
    public String blockName;
    public String cardNo;
    public String codeName;
    public String communityAddress;
    public int communityId;
    public int partitionId;
    /**
     * Gson maps the JSON key "default", a Java keyword, onto this field when reading and writing.
     */
    @SerializedName(value = "default")
    public boolean defaultX;
    /**
     * Written as a nested Parcelable and compared through its own equals.
     */
    public DeviceEasemobBean deviceEasemob;
    public String deviceId;
    public int deviceType;
    public long effectiveEndTime;
    public long effectiveStartTime;
    public int effectiveType;
    public String entranceType;
    public boolean flag;
    public boolean hasSubEntrances;
    public String id;
    public int ifAcceptEstateAnnouncement;
    public int ifNotify;
    public int ifSupportVedioIntercom;
    public String location;
    public String mobile;
    public String name;
    public int parentId;
    public int roomNo;
    public int status;
    public int type;
    public int userId;
    public int userType;
    /**
     * Starts empty for beans built through the no-argument constructor; a parceled copy gets
     * whatever was written, which can be null.
     */
    public String sharePwd = "";
    public String sn;


    /**
     * Leaves every field at its Java default except sharePwd.
     */
    public EntranceBean() {
    }

    /**
     * Must stay Serializable because the outer bean's Java serialization also writes this
     * non-transient field, and a non-null value of a non-serializable type would throw
     * NotSerializableException.
     */
    public static class DeviceEasemobBean implements Serializable, Parcelable {

        public int deviceId;
        public String easemobAccount;
        public String easemobId;
        public String easemobPassword;

        public DeviceEasemobBean() {
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DeviceEasemobBean)) return false;

            DeviceEasemobBean that = (DeviceEasemobBean) o;

            if (deviceId != that.deviceId) return false;
            if (easemobAccount != null ? !easemobAccount.equals(that.easemobAccount) : that.easemobAccount != null)
                return false;
            if (easemobId != null ? !easemobId.equals(that.easemobId) : that.easemobId != null)
                return false;
            return easemobPassword != null ? easemobPassword.equals(that.easemobPassword) : that.easemobPassword == null;
        }

        @Override
        public int hashCode() {
            // Folds the fields with multiplier 31. For example, deviceId 5 with all three strings
            // null gives 5*31*31*31 = 148955.
            int result = deviceId;
            result = 31 * result + (easemobAccount != null ? easemobAccount.hashCode() : 0);
            result = 31 * result + (easemobId != null ? easemobId.hashCode() : 0);
            result = 31 * result + (easemobPassword != null ? easemobPassword.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is one int then three strings; the Parcel constructor must read in exactly
            // this order or the values shift into the wrong fields.
            dest.writeInt(this.deviceId);
            dest.writeString(this.easemobAccount);
            dest.writeString(this.easemobId);
            dest.writeString(this.easemobPassword);
        }

        protected DeviceEasemobBean(Parcel in) {
            // Reads in the same order writeToParcel wrote.
            this.deviceId = in.readInt();
            this.easemobAccount = in.readString();
            this.easemobId = in.readString();
            this.easemobPassword = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name when rebuilding the object, including
         * through the outer bean's readParcelable.
         */
        public static final Creator<DeviceEasemobBean> CREATOR = new Creator<DeviceEasemobBean>() {
            @Override
            public DeviceEasemobBean createFromParcel(Parcel source) {
                return new DeviceEasemobBean(source);
            }

            @Override
            public DeviceEasemobBean[] newArray(int size) {
                return new DeviceEasemobBean[size];
            }
        };
    }

    protected EntranceBean(Parcel in) {
        // Reads must mirror writeToParcel field for field. Adding a field means adding it at the
        // same position in both, the way entranceId sits last in each.
        this.blockId = in.readInt();
        this.blockName = in.readString();
        this.cardNo = in.readString();
        this.codeName = in.readString();
        this.communityAddress = in.readString();
        this.communityId = in.readInt();
        this.partitionId = in.readInt();
        // Booleans travel as bytes, and any nonzero byte reads as true.
        this.defaultX = in.readByte() != 0;
        // Uses the nested class's loader so Parcel can resolve the class name written with it; a
        // null deviceEasemob comes back null.
        this.deviceEasemob = in.readParcelable(DeviceEasemobBean.class.getClassLoader());
        this.deviceId = in.readString();
        this.deviceType = in.readInt();
        this.effectiveEndTime = in.readLong();
        this.effectiveStartTime = in.readLong();
        this.effectiveType = in.readInt();
        this.entranceType = in.readString();
        this.flag = in.readByte() != 0;
        this.hasSubEntrances = in.readByte() != 0;
        this.id = in.readString();
        this.ifAcceptEstateAnnouncement = in.readInt();
        this.ifNotify = in.readInt();
        this.ifSupportVedioIntercom = in.readInt();
        this.location = in.readString();
        this.mobile = in.readString();
        this.name = in.readString();
        this.parentId = in.readInt();
        this.roomNo = in.readInt();
        this.status = in.readInt();
        this.type = in.readInt();
        this.userId = in.readInt();
        this.userType = in.readInt();
        this.sharePwd = in.readString();
        this.sn = in.readString();
        this.entranceId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.blockId);
        dest.writeString(this.blockName);
        dest.writeString(this.cardNo);
        dest.writeString(this.codeName);
        dest.writeString(this.communityAddress);
        dest.writeInt(this.communityId);
        dest.writeInt(this.partitionId);
        // Booleans are written as a 1 or 0 byte.
        dest.writeByte(this.defaultX ? (byte) 1 : (byte) 0);
        // flags are passed through to the nested bean's writeToParcel.
        dest.writeParcelable(this.deviceEasemob, flags);
        dest.writeString(this.deviceId);
        dest.writeInt(this.deviceType);
        dest.writeLong(this.effectiveEndTime);
        dest.writeLong(this.effectiveStartTime);
        dest.writeInt(this.effectiveType);
        dest.writeString(this.entranceType);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasSubEntrances ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeInt(this.ifAcceptEstateAnnouncement);
        dest.writeInt(this.ifNotify);
        dest.writeInt(this.ifSupportVedioIntercom);
        dest.writeString(this.location);
        dest.writeString(this.mobile);
        dest.writeString(this.name);
        dest.writeInt(this.parentId);
        dest.writeInt(this.roomNo);
        dest.writeInt(this.status);
        dest.writeInt(this.type);
        dest.writeInt(this.userId);
        dest.writeInt(this.userType);
        dest.writeString(this.sharePwd);
        dest.writeString(this.sn);
        dest.writeString(this.entranceId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EntranceBean)) return false;

        EntranceBean that = (EntranceBean) o;

        if (blockId != that.blockId) return false;
        if (communityId != that.communityId) return false;
        if (partitionId != that.partitionId) return false;
        if (defaultX != that.defaultX) return false;
        if (deviceType != that.deviceType) return false;
        if (effectiveEndTime != that.effectiveEndTime) return false;
        if (effectiveStartTime != that.effectiveStartTime) return false;
        if (flag != that.flag) return false;
        if (hasSubEntrances != that.hasSubEntrances) return false;
        if (ifAcceptEstateAnnouncement != that.ifAcceptEstateAnnouncement) return false;
        if (ifNotify != that.ifNotify) return false;
        if (ifSupportVedioIntercom != that.ifSupportVedioIntercom) return false;
        if (parentId != that.parentId) return false;
        if (roomNo != that.roomNo) return false;
        if (status != that.status) return false;
        if (type != that.type) return false;
        if (userId != that.userId) return false;
        if (userType != that.userType) return false;
        if (blockName != null ? !blockName.equals(that.blockName) : that.blockName != null)
            return false;
        if (cardNo != null ? !cardNo.equals(that.cardNo) : that.cardNo != null) return false;
        if (codeName != null ? !codeName.equals(that.codeName) : that.codeName != null)
            return false;
        if (communityAddress != null ? !communityAddress.equals(that.communityAddress) : that.communityAddress != null)
            return false;
        if (deviceEasemob != null ? !deviceEasemob.equals(that.deviceEasemob) : that.deviceEasemob != null)
            return false;
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
            return false;
        if (entranceType != null ? !entranceType.equals(that.entranceType) : that.entranceType != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (location != null ? !location.equals(that.location) : that.location != null)
            return false;
        if (mobile != null ? !mobile.equals(that.mobile) : that.mobile != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return sharePwd != null ? sharePwd.equals(that.sharePwd) : that.sharePwd == null;
    }

    @Override
    public int hashCode() {
        int result = blockId;
        result = 31 * result + (blockName != null ? blockName.hashCode() : 0);
        result = 31 * result + (cardNo != null ? cardNo.hashCode() : 0);
        result = 31 * result + (codeName != null ? codeName.hashCode() : 0);
        result = 31 * result + (communityAddress != null ? communityAddress.hashCode() : 0);
        result = 31 * result + communityId;
        result = 31 * result + partitionId;
        result = 31 * result + (defaultX ? 1 : 0);
        result = 31 * result + (deviceEasemob != null ? deviceEasemob.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + deviceType;
        // Longs are folded by XORing their high and low halves. For example, 4294967297 (high word
        // 1, low word 1) gives 4294967296, whose int cast is 0.
        result = 31 * result + (int) (effectiveEndTime ^ (effectiveEndTime >>> 32));
        result = 31 * result + (int) (effectiveStartTime ^ (effectiveStartTime >>> 32));
        result = 31 * result + (entranceType != null ? entranceType.hashCode() : 0);
        result = 31 * result + (flag ? 1 : 0);
        result = 31 * result + (hasSubEntrances ? 1 : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + ifAcceptEstateAnnouncement;
        result = 31 * result + ifNotify;
        result = 31 * result + ifSupportVedioIntercom;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        result = 31 * result + (mobile != null ? mobile.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + parentId;
        result = 31 * result + roomNo;
        result = 31 * result + status;
        result = 31 * result + type;
        result = 31 * result + userId;
        result = 31 * result + userType;
        result = 31 * result + (sharePwd != null ? sharePwd.hashCode() : 0);
        return result;
    }

    /**
     * Required static field that Parcel uses to build EntranceBean instances and arrays of them.
     */
    public static final Parcelable.Creator<EntranceBean> CREATOR = new Parcelable.Creator<EntranceBean>() {
        @Override
        public EntranceBean createFromParcel(Parcel source) {
            return new EntranceBean(source);
        }

        @Override
        public EntranceBean[] newArray(int size) {
            return new EntranceBean[size];
        }
    };
}
