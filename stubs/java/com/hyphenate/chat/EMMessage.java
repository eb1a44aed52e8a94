// Stands in for Easemob's com.hyphenate.chat.EMMessage; see EMHub.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    /**
     * Only image and command types exist here; the SDK also has text, voice, video, location and
     * file messages.
     */
    public enum Type {
        IMAGE, CMD
    }

    private final Type mType;
    private final Map<String, String> mAttributes = new HashMap<>();
    private EMMessageBody mBody;
    private String mFrom;
    private String mTo;
    private long mMsgTime = System.currentTimeMillis();

    private EMMessage(Type type) {
        mType = type;
    }

    /**
     * A message of the logged-in user; EMChatManager.sendMessage fills in the sender.
     */
    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type);
    }

    /**
     * A message that arrives from another account (set with setFrom).
     */
    public static EMMessage createReceiveMessage(Type type) {
        // Both factories build the same message here; the SDK also marks it as sent or received.
        return new EMMessage(type);
    }

    public Type getType() {
        return mType;
    }

    public void addBody(EMMessageBody body) {
        mBody = body;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    public void setAttribute(String key, String value) {
        mAttributes.put(key, value);
    }

    public String getStringAttribute(String key) throws HyphenateException {
        String value = mAttributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getTo() {
        return mTo;
    }

    public void setTo(String to) {
        mTo = to;
    }

    public long getMsgTime() {
        return mMsgTime;
    }

    public void setMsgTime(long msgTime) {
        mMsgTime = msgTime;
    }
}
