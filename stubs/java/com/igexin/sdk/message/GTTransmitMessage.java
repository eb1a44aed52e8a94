// Stands in for Getui's com.igexin.sdk.message.GTTransmitMessage, a pass-through message pushed to the device.
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTTransmitMessage implements Serializable {

    private final String mTaskId;
    private final String mMessageId;
    private final String mClientId;
    private final byte[] mPayload;

    public GTTransmitMessage(String taskId, String messageId, String clientId, byte[] payload) {
        mTaskId = taskId;
        mMessageId = messageId;
        mClientId = clientId;
        mPayload = payload;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getClientId() {
        return mClientId;
    }

    /**
     * @return the content, as the sender wrote it
     */
    public byte[] getPayload() {
        return mPayload;
    }
}
