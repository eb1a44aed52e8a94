// Part of the Easemob stand-in (com.hyphenate), not of Easemob's API: the other end of its in-process message hub,
// where a host-side peer (a door station) takes what the app sends and sends messages and calls back.
package com.hyphenate.chat;

public final class EMHub {

    /**
     * The accounts the app talks to.
     */
    public interface Peer {

        /**
         * A message the app sent; getTo() names the account it is for, getFrom() the sender. Called on the thread
         * that sent it.
         */
        void onMessage(EMMessage message);
    }

    private static volatile Peer sPeer;

    private EMHub() {
    }

    /**
     * Plugs in the peer that gets every message the app sends (null: messages go nowhere).
     */
    public static void setPeer(Peer peer) {
        sPeer = peer;
    }

    static Peer peer() {
        return sPeer;
    }

    /**
     * Delivers a message (with its sender set) to the logged-in user: the app's message listeners get it on the
     * main thread. Nothing is delivered while no one is logged in.
     */
    public static void deliver(EMMessage message) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user != null) {
            message.setTo(user);
            EMClient.getInstance().chatManager().receive(message);
        }
    }

    /**
     * Calls the logged-in user: the incoming-call broadcast goes out with "from" and "type", and the call session
     * carries ext.
     *
     * @param type "video" or "voice"
     */
    public static void call(String from, String type, String ext) {
        EMClient.getInstance().callManager().ring(from, type, ext);
    }

    /**
     * The caller hangs up.
     */
    public static void hangUp() {
        EMClient.getInstance().callManager().hangUp();
    }

    /**
     * The server ends the user's session, e.g. with com.hyphenate.EMError.USER_LOGIN_ANOTHER_DEVICE.
     */
    public static void disconnect(int error) {
        EMClient.getInstance().disconnect(error);
    }
}
