// Stands in for Easemob's com.hyphenate.EMConnectionListener; see com.hyphenate.chat.EMHub.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    /**
     * @param error why the connection ended, an EMError code
     */
    void onDisconnected(int error);
}
