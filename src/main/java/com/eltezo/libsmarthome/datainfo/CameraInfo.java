package com.eltezo.libsmarthome.datainfo;

/**
 * A network camera the user added: its name, uid, login user and password.
 */
public class CameraInfo {
	private String mName;
	private String mUid;
	private String mUser;
	private String mPwd;

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public CameraInfo() {

	}

	public CameraInfo(String name, String uid, String user, String pwd) {
		mName = name;
		mUid = uid;
		mUser = user;
		mPwd = pwd;
	}

	public String getmName() {
		return mName;
	}
	public void setmName(String name) {
		mName = name;
	}
	public String getmUid() {
		return mUid;
	}
	public void setmUid(String uid) {
		mUid = uid;
	}
	public String getmPwd() {
		return mPwd;
	}
	public void setmPwd(String pwd) {
		mPwd = pwd;
	}
}
