// Stands in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushMessage, a pushed notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Has no members, unlike the push SDK's class.
 */
public class MiPushMessage implements Serializable {
}
