// Stands in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushCommandMessage, the result of a push command such as register.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Has no members, unlike the push SDK's class.
 */
public class MiPushCommandMessage implements Serializable {
}
