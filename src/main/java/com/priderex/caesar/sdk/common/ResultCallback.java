package com.priderex.caesar.sdk.common;

/**
 * Receives the outcome of a device id request.
 */
public interface ResultCallback {
	/**
	 * device id obtained failed.
	 * 
	 * 设备指纹初始化失败
	 * 
	 * @param errorCode
	 *            error code
	 * @param message
	 *            error message
	 */
	public void obtainFailed(int errorCode, String message);

	/**
	 * device id obtained succeed.
	 * 
	 * 设备指纹初始化成功
	 * 
	 * @param deviceId
	 */
	public void obtainSucceed(String deviceId);
}
