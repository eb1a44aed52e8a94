package com.eltezo.db;

/**
 * One alarm or door-lock record read back from the local database: the message and its time.
 */
public class AlarmInfo {
	private String alarmMsg;
	private String alarmData;

	public void setAlarmMsg(String alarmMsg) {
		this.alarmMsg = alarmMsg;
	}
	public void setAlarmData(String alarmData) {
		this.alarmData = alarmData;
	}
}
