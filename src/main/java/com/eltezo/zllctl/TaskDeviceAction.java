package com.eltezo.zllctl;

import java.io.Serializable;

/**
 * What a task does to a device, as the gateway sends it with an alarm; the app passes it on
 * without reading it.
 */
public class TaskDeviceAction implements Serializable {
}
