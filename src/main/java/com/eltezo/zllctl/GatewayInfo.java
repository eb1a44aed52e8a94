package com.eltezo.zllctl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The gateway the app is connected to, as it reports itself: serial, login name and password,
 * firmware version and the number of devices it holds.
 */
public class GatewayInfo implements Parcelable {
	/**
	 * These strings may be null; Parcel carries a null string through unchanged.
	 */
	public String snid;
	public String uname;
	public String passwd;
	public String ver;
	public int DevSum;

	public GatewayInfo() {

	}

	/**
	 * Reads the fields in the same order writeToParcel writes them, so a field added or moved must
	 * change in both places.
	 */
	protected GatewayInfo(Parcel in) {
		snid = in.readString();
		uname = in.readString();
		passwd = in.readString();
		ver = in.readString();
		DevSum = in.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(snid);
		dest.writeString(uname);
		dest.writeString(passwd);
		dest.writeString(ver);
		dest.writeInt(DevSum);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<GatewayInfo> CREATOR = new Creator<GatewayInfo>() {
		@Override
		public GatewayInfo createFromParcel(Parcel in) {
			return new GatewayInfo(in);
		}

		@Override
		public GatewayInfo[] newArray(int size) {
			return new GatewayInfo[size];
		}
	};

	/**
	 * Leaves the password out, since the text goes to the log.
	 */
	@Override
	public String toString() {
		return "GatewayInfo{snid=" + snid + ", uname=" + uname + ", ver=" + ver + ", DevSum=" + DevSum + "}";
	}
}
