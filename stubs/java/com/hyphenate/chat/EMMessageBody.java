// Stands in for Easemob's com.hyphenate.chat.EMMessageBody, the content of an EMMessage.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
