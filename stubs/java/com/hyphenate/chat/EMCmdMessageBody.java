// Stands in for Easemob's com.hyphenate.chat.EMCmdMessageBody: a command message, which carries an action name only.
package com.hyphenate.chat;

public class EMCmdMessageBody extends EMMessageBody {

    private final String mAction;

    public EMCmdMessageBody(String action) {
        mAction = action;
    }

    public String action() {
        return mAction;
    }
}
