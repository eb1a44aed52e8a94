// Stands in for Easemob's com.hyphenate.chat.EMGroupManager.
package com.hyphenate.chat;

public class EMGroupManager {

    /**
     * The stand-in keeps no groups: the app only talks to single accounts.
     */
    public void loadAllGroups() {
    }
}
