package com.eltezo.zllctl;

/**
 * A task (automation) kept by the gateway. IsAlarm is above 0 for an alarm task.
 */
public class TaskInfo {
	private short TaskId;
	private String TaskName;
	private byte TaskType;
	/**
	 * A signed byte, so only 1..127 count as an alarm under the rule above.
	 */
	private byte IsAlarm;

	public void setTaskId(short taskId) {
		TaskId = taskId;
	}
	public String getTaskName() {
		return TaskName;
	}
	public void setTaskName(String taskName) {
		TaskName = taskName;
	}
	public void setTaskType(byte taskType) {
		TaskType = taskType;
	}
	public void setIsAlarm(byte isAlarm) {
		IsAlarm = isAlarm;
	}
}
