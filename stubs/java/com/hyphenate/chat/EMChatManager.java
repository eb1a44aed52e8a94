// Stands in for Easemob's com.hyphenate.chat.EMChatManager: sends messages to EMHub's peer and hands it the peer's.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final List<EMMessageListener> mListeners = new CopyOnWriteArrayList<>();

    /**
     * The stand-in keeps no message history.
     */
    public void loadAllConversations() {
    }

    public void addMessageListener(EMMessageListener listener) {
        mListeners.add(listener);
    }

    /**
     * Sends as the logged-in user; nothing leaves while no one is logged in.
     */
    public void sendMessage(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        message.setFrom(user);
        message.setMsgTime(System.currentTimeMillis());
        EMHub.Peer peer = EMHub.peer();
        if (peer != null) {
            peer.onMessage(message);
        }
    }

    /**
     * A message for the logged-in user: command messages and the others go to their own listener method, on the
     * main thread.
     */
    void receive(final EMMessage message) {
        final List<EMMessage> messages = Collections.singletonList(message);
        for (final EMMessageListener listener : mListeners) {
            // Listeners run on the main thread here; Easemob calls them on a background thread.
            EMClient.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (message.getType() == EMMessage.Type.CMD) {
                        listener.onCmdMessageReceived(messages);
                    } else {
                        listener.onMessageReceived(messages);
                    }
                }
            });
        }
    }

    void reset() {
        mListeners.clear();
    }
}
