package com.eldatia.cloudintercom.service;

import com.igexin.sdk.PushService;

/**
 * 个推推送服务，由 App 在启动时交给 PushManager.initialize。
 */
public class CloudPushService extends PushService {
}
