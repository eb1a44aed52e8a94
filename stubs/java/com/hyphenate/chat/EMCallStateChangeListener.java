// Stands in for Easemob's com.hyphenate.chat.EMCallStateChangeListener.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {

    enum CallState {
        CONNECTING, CONNECTED, ACCEPTED, DISCONNECTED, RINGING, NETWORK_UNSTABLE, NETWORK_NORMAL, NETWORK_DISCONNECTED
    }

    /**
     * Only ERROR_NONE exists here, unlike the SDK's failure reasons.
     */
    enum CallError {
        ERROR_NONE
    }

    void onCallStateChanged(CallState callState, CallError error);
}
