package com.eltezo.zllctl;

import java.io.Serializable;

/**
 * A group of devices kept by the gateway; the icon path is the app's own, kept in the local
 * database.
 */
public class GroupInfo implements Serializable {
	/**
	 * Serializable with no serialVersionUID, so changing the fields can make copies serialized
	 * earlier unreadable.
	 */
	private short GroupId;
	private String GroupName;
	private String GroupIconPath;

	public short getGroupId() {
		return GroupId;
	}
	public String getGroupName() {
		return GroupName;
	}
	public String getGroupIconPath() {
		return GroupIconPath;
	}
	public void setGroupIconPath(String groupIconPath) {
		GroupIconPath = groupIconPath;
	}
}
