package com.eltezo.zllctl;

/**
 * A task together with the device action it sets off (an alarm).
 */
public class TaskDeviceDetails {
	/**
	 * Both stay null until set, so getTaskInfo can return null.
	 */
	private TaskInfo mTaskInfo;
	private TaskDeviceAction mTaskDeviceAction;

	public TaskInfo getTaskInfo() {
		return mTaskInfo;
	}
	public void setTaskInfo(TaskInfo taskInfo) {
		mTaskInfo = taskInfo;
	}
	public void setTaskDeviceAction(TaskDeviceAction taskDeviceAction) {
		mTaskDeviceAction = taskDeviceAction;
	}
}
