/*
 * Holds a bank name, card number and card type as strings, and lets Android pass them between
 * components inside a Parcel.
 */
package cn.priderex.authsdk.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankCardInfo implements Parcelable {

	private String bankName;
	private String cardNo;
	private String cardType;

	public BankCardInfo() {
	}

	/**
	 * Reads the three strings in the same order that writeToParcel writes them. Changing one order
	 * without the other would mix up the fields.
	 */
	protected BankCardInfo(Parcel in) {
		bankName = in.readString();
		cardNo = in.readString();
		cardType = in.readString();
	}

	@Override
	public int describeContents() {
		// Zero means the object holds no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(bankName);
		dest.writeString(cardNo);
		dest.writeString(cardType);
	}

	/**
	 * Android uses this to rebuild single instances and arrays of them from a Parcel.
	 */
	public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
		@Override
		public BankCardInfo createFromParcel(Parcel in) {
			return new BankCardInfo(in);
		}

		@Override
		public BankCardInfo[] newArray(int size) {
			return new BankCardInfo[size];
		}
	};

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
}
