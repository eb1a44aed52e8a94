package com.eltezo.zllctl;

import java.io.Serializable;

/**
 * A timer kept by the gateway. TaskType tells what it switches: 1 a device, 3 a group.
 */
public class TimerInfo implements Serializable {
	private short TimerId;
	private byte TaskType;

	public short getTimerId() {
		return TimerId;
	}
	/**
	 * Values other than 1 and 3 name neither a device nor a group.
	 */
	public byte getTaskType() {
		return TaskType;
	}
}
