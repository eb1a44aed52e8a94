/*
 * Carries one device's identity, status, last attribute report and twelve feature flags between
 * components, through either Parcel or Java serialization. The Parcel constructor reads the fields
 * in exactly the order writeToParcel writes them. A field added on one side must therefore be
 * added at the same place on the other. Shorts travel as ints, and the flags travel as one 12-byte
 * array.
 */
package com.eltezo.zllctl;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One zigbee device as the gateway reports it. The has* fields and issmartplug are 1 when the
 * device has that feature. For an attribute report the gateway fills ClusterId, AttribID and
 * Sensordata. isControl is kept by the app only and is not parcelled.
 */
public class DeviceInfo implements Parcelable, Serializable {
	private int UId;
	private short DeviceId; // 设备类型，门锁为 10
	private short ProfileId;
	private String DeviceName;
	private String DeviceSnid;
	private byte DeviceStatus; // 在线状态，大于 0 为在线
	private byte DeviceState; // 开关状态
	private String IconPath;
	private short ClusterId;
	private short AttribID;
	private int Sensordata;
	public byte hasColourable;
	public byte hasDimmable;
	public byte hasSwitchable;
	public byte hasThermometer;
	public byte hasPowerUsage;
	public byte hasOutSwitch;
	public byte hasOutLeveL;
	public byte hasOutColor;
	public byte hasOutScene;
	public byte hasOutGroup;
	public byte hasSensor;
	public byte issmartplug;
	public boolean isControl; // 门锁当前可远程控制

	public DeviceInfo() {

	}

	/**
	 * isControl is not read here, so an unparcelled copy has it false. A copy made through Java
	 * serialization keeps it, because the field is not transient.
	 */
	protected DeviceInfo(Parcel in) {
		UId = in.readInt();
		// Shorts were written with writeInt and are narrowed back here, so a value that started as
		// a short comes back unchanged.
		DeviceId = (short) in.readInt();
		ProfileId = (short) in.readInt();
		DeviceName = in.readString();
		DeviceSnid = in.readString();
		DeviceStatus = in.readByte();
		DeviceState = in.readByte();
		IconPath = in.readString();
		ClusterId = (short) in.readInt();
		AttribID = (short) in.readInt();
		Sensordata = in.readInt();
		byte[] features = new byte[12];
		// readByteArray needs an array of the length that was written, so the 12 here must match
		// the number of flags in writeToParcel.
		in.readByteArray(features);
		hasColourable = features[0];
		hasDimmable = features[1];
		hasSwitchable = features[2];
		hasThermometer = features[3];
		hasPowerUsage = features[4];
		hasOutSwitch = features[5];
		hasOutLeveL = features[6];
		hasOutColor = features[7];
		hasOutScene = features[8];
		hasOutGroup = features[9];
		hasSensor = features[10];
		issmartplug = features[11];
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(UId);
		dest.writeInt(DeviceId);
		dest.writeInt(ProfileId);
		dest.writeString(DeviceName);
		dest.writeString(DeviceSnid);
		// Status and state go as single bytes, at the same place where the constructor reads them
		// with readByte.
		dest.writeByte(DeviceStatus);
		dest.writeByte(DeviceState);
		dest.writeString(IconPath);
		dest.writeInt(ClusterId);
		dest.writeInt(AttribID);
		dest.writeInt(Sensordata);
		// This order matches features[0] through features[11] in the Parcel constructor.
		dest.writeByteArray(new byte[]{hasColourable, hasDimmable, hasSwitchable, hasThermometer,
				hasPowerUsage, hasOutSwitch, hasOutLeveL, hasOutColor, hasOutScene, hasOutGroup,
				hasSensor, issmartplug});
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so there are no content flags to report.
		return 0;
	}

	/**
	 * Parcelable requires this static CREATOR field; the system uses it to rebuild single objects
	 * and arrays from a Parcel.
	 */
	public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
		@Override
		public DeviceInfo createFromParcel(Parcel in) {
			return new DeviceInfo(in);
		}

		@Override
		public DeviceInfo[] newArray(int size) {
			return new DeviceInfo[size];
		}
	};

	public int getUId() {
		return UId;
	}
	public void setUId(int uId) {
		UId = uId;
	}
	public short getDeviceId() {
		return DeviceId;
	}
	public void setDeviceId(short deviceId) {
		DeviceId = deviceId;
	}
	public short getProfileId() {
		return ProfileId;
	}
	public String getDeviceName() {
		return DeviceName;
	}
	public void setDeviceName(String deviceName) {
		DeviceName = deviceName;
	}
	public String getDeviceSnid() {
		return DeviceSnid;
	}
	public void setDeviceSnid(String deviceSnid) {
		DeviceSnid = deviceSnid;
	}
	public byte getDeviceStatus() {
		return DeviceStatus;
	}
	public void setDeviceStatus(byte deviceStatus) {
		DeviceStatus = deviceStatus;
	}
	public void setDeviceState(byte deviceState) {
		DeviceState = deviceState;
	}
	public String getIconPath() {
		return IconPath;
	}
	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}
	public short getClusterId() {
		return ClusterId;
	}
	public void setClusterId(short clusterId) {
		ClusterId = clusterId;
	}
	public short getAttribID() {
		return AttribID;
	}
	public void setAttribID(short attribID) {
		AttribID = attribID;
	}
	public int getSensordata() {
		return Sensordata;
	}
	public void setSensordata(int sensordata) {
		Sensordata = sensordata;
	}
}
