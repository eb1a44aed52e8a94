package com.priderex.monitor.sdk;

/**
 * 信息返回的方法
 *
 */
public abstract interface MonitorCallback{

	/*
	风险检测结果成功回调接口
	 */
	public abstract void actionSucceed(MonitorMessage monitorMessage);

	/*
	风险检测结果失败回调接口
	 */
	public abstract void actionFailed(MonitorMessage monitorMessage);
}
