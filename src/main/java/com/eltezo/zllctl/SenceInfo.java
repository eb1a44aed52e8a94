package com.eltezo.zllctl;

/**
 * A scene kept by the gateway; the icon path is the app's own, kept in the local database.
 */
public class SenceInfo {
	private short SenceId;
	private String SenceName;
	private String SenceIconPath;

	/**
	 * Left empty for callers that fill the scene through the setters.
	 */
	public SenceInfo() {

	}

	/**
	 * As read back from the local database, where the id is stored as text.
	 */
	public SenceInfo(String senceId, String senceName, String senceIconPath) {
		// Throws NumberFormatException for null, empty or non-decimal text, or a value outside
		// -32768..32767.
		SenceId = Short.parseShort(senceId);
		SenceName = senceName;
		SenceIconPath = senceIconPath;
	}

	public short getSenceId() {
		return SenceId;
	}
	public void setSenceId(short senceId) {
		SenceId = senceId;
	}
	public String getSenceName() {
		return SenceName;
	}
	public void setSenceName(String senceName) {
		SenceName = senceName;
	}
	public String getSenceIconPath() {
		return SenceIconPath;
	}
	public void setSenceIconPath(String senceIconPath) {
		SenceIconPath = senceIconPath;
	}
}
