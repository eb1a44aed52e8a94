// Stands in for Getui's com.igexin.sdk.message.GTNotificationMessage, a notification the push server showed.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
