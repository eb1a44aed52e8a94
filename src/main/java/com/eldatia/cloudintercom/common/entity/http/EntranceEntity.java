/*
 * Holds one door-access entry as returned over HTTP, together with its nested chat-account record,
 * and lets it travel between Android components either as a Serializable or as a Parcelable. Gson
 * fills the public fields by name, and the JSON key "default" goes to defaultX. The Parcel
 * constructor and writeToParcel must list the fields in the same order, because a Parcel carries
 * no field names. equals and hashCode cover the same set of fields, which leaves out sn,
 * entranceId and effectiveType, so entries that differ only in those compare equal and hash alike.
 */
package com.eldatia.cloudintercom.common.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EntranceEntity implements Serializable, Parcelable {
    public int blockId;
    public String blockName;
    public String cardNo;
    public String codeName;
    public String communityAddress;
    public int communityId;
    public int partitionId;
    /**
     * The JSON key is a Java keyword and cannot be a field name, so Gson maps it onto defaultX
     * here; only Gson reads this annotation.
     */
    @SerializedName("default")
    public boolean defaultX;
    /**
     * Nested object parsed from the same JSON; it may be null, and equals, hashCode and the Parcel
     * path all accept that.
     */
    public DeviceEasemobBean deviceEasemob;
    public String deviceId;
    public int deviceType;//设备类型（1-社区门口机，2-楼栋门口机，3-智能门锁，4-室内机,5-分机
    public long effectiveEndTime;
    public long effectiveStartTime;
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
    public int type; // 是否多选用户列表{1:开门用户(多选)，2:分机用户（单选） ,3:分享用户，4:门禁用户}
    public int userId;
    public int userType;//用户类型（1-业主，2-亲友，3-租客）
    /**
     * Starts as an empty string, so an instance made by the no-arg constructor has a non-null
     * value even when the JSON omits the key; equals and hashCode still accept null because a
     * later assignment can set it.
     */
    public String sharePwd = "";//分享密码
    public String sn;//门锁的id
    public String entranceId;//设备的id
    /**
     * Carried through the Parcel but left out of equals and hashCode.
     */
    public int effectiveType;

    /**
     * Keeps field initializers such as sharePwd applied when Gson or a caller creates an empty
     * instance.
     */
    public EntranceEntity() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EntranceEntity)) return false;

        EntranceEntity that = (EntranceEntity) o;

        // Primitive fields come first, so a mismatch there returns false before any string is
        // compared.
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
        // Null-safe pattern used for each reference field: two nulls count as equal, one null
        // against a value does not, and otherwise String.equals decides.
        if (blockName != null ? !blockName.equals(that.blockName) : that.blockName != null)
            return false;
        if (cardNo != null ? !cardNo.equals(that.cardNo) : that.cardNo != null) return false;
        if (codeName != null ? !codeName.equals(that.codeName) : that.codeName != null)
            return false;
        if (communityAddress != null ? !communityAddress.equals(that.communityAddress) : that.communityAddress != null)
            return false;
        // Delegates to DeviceEasemobBean.equals, so two separately parsed nested objects with the
        // same four values still match.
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
        // The last comparison is returned directly; reaching it means every earlier field matched.
        return sharePwd != null ? sharePwd.equals(that.sharePwd) : that.sharePwd == null;

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals with the multiplier 31, and null references add 0, so
        // equal entities always get the same hash.
        int result = blockId;
        result = 31 * result + (blockName != null ? blockName.hashCode() : 0);
        result = 31 * result + (cardNo != null ? cardNo.hashCode() : 0);
        result = 31 * result + (codeName != null ? codeName.hashCode() : 0);
        result = 31 * result + (communityAddress != null ? communityAddress.hashCode() : 0);
        result = 31 * result + communityId;
        result = 31 * result + partitionId;
        // Booleans add 1 or 0.
        result = 31 * result + (defaultX ? 1 : 0);
        result = 31 * result + (deviceEasemob != null ? deviceEasemob.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + deviceType;
        // A long is folded by XOR of its high and low 32 bits; for 0x0000000100000002 that gives
        // 0x100000002 ^ 0x1 = 0x100000003, and the int cast keeps 3.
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

    /*-----------------------以下方法是实现parcelable的方法-------------------*/
    @Override
    public int describeContents() {
        // 0 declares that the Parcel output holds no file descriptors.
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field on only one side would shift every later value into the wrong field.
     */
    protected EntranceEntity(Parcel in) {
        this.blockId = in.readInt();
        this.blockName = in.readString();
        this.cardNo = in.readString();
        this.codeName = in.readString();
        this.communityAddress = in.readString();
        this.communityId = in.readInt();
        this.partitionId = in.readInt();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        this.defaultX = in.readByte() != 0;
        // The nested class's loader lets the Parcel find DeviceEasemobBean.CREATOR; a null written
        // on the other side comes back as null.
        this.deviceEasemob = in.readParcelable(DeviceEasemobBean.class.getClassLoader());
        this.deviceId = in.readString();
        this.deviceType = in.readInt();
        this.effectiveEndTime = in.readLong();
        this.effectiveStartTime = in.readLong();
        // effectiveType sits right after the two times here and in writeToParcel, which differs
        // from its place among the field declarations.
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
        // sn and entranceId come last on both sides.
        this.sn = in.readString();
        this.entranceId = in.readString();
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
        dest.writeByte(this.defaultX ? (byte) 1 : (byte) 0);
        // writeParcelable records the nested class name before its data, or a null marker when
        // deviceEasemob is null.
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

    /**
     * Android looks up this static field by name to rebuild instances and typed arrays when
     * unparcelling, so its name must stay CREATOR.
     */
    public static final Creator<EntranceEntity> CREATOR = new Creator<EntranceEntity>() {
        @Override
        public EntranceEntity createFromParcel(Parcel source) {
            return new EntranceEntity(source);
        }

        @Override
        public EntranceEntity[] newArray(int size) {
            return new EntranceEntity[size];
        }
    };

    /**
     * Chat account details attached to an entrance; equality, hashing and parcelling each cover
     * all four fields in declaration order.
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
            // Mixes all four fields with the multiplier 31, so EntranceEntity.hashCode gets a
            // value that agrees with this equals.
            int result = deviceId;
            result = 31 * result + (easemobAccount != null ? easemobAccount.hashCode() : 0);
            result = 31 * result + (easemobId != null ? easemobId.hashCode() : 0);
            result = 31 * result + (easemobPassword != null ? easemobPassword.hashCode() : 0);
            return result;
        }

        /*-----------------------以下方法是实现parcelable的方法-------------------*/
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The field order must mirror writeToParcel below.
         */
        protected DeviceEasemobBean(Parcel in) {
            this.deviceId = in.readInt();
            this.easemobAccount = in.readString();
            this.easemobId = in.readString();
            this.easemobPassword = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.deviceId);
            dest.writeString(this.easemobAccount);
            dest.writeString(this.easemobId);
            dest.writeString(this.easemobPassword);
        }

        /**
         * Used by EntranceEntity's readParcelable call to rebuild the nested object.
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
}
