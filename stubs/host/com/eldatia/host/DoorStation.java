/*
 * Stands in for the door stations (the intercom units at the community's doors) that the app talks to through Easemob
 * (the Easemob stand-in's hub, com.hyphenate.chat.EMHub). It opens a known door on the app's OPEN_DOOR command and
 * rings the user on the host's ring call. Message names come from JNI.getMsgName, as the app's do.
 */
package com.eldatia.host;

import com.eldatia.cloudintercomlibrary.jni.JNI;
import com.google.gson.Gson;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMHub;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class DoorStation implements EMHub.Peer {

    private final Set<String> mAccounts = new HashSet<>();
    private final Set<String> mEntranceIds = new HashSet<>();
    private final List<EMMessage> mReceived = new CopyOnWriteArrayList<>();
    private String mSnapshot = System.getProperty("door.snapshot");
    private String mRingingAccount;
    private Map<String, String> mRingingDoor;

    /**
     * A door station plugged into the Easemob stand-in: it gets every message the app sends.
     */
    public static DoorStation install() {
        DoorStation station = new DoorStation();
        EMHub.setPeer(station);
        return station;
    }

    /**
     * The doors the backend knows: the door stations' Easemob accounts and the door (entrance) ids. An OPEN_DOOR to
     * another account, or naming another door, fails.
     */
    public synchronized void setKnownDoors(Collection<String> accounts, Collection<String> entranceIds) {
        mAccounts.clear();
        mAccounts.addAll(accounts);
        mEntranceIds.clear();
        mEntranceIds.addAll(entranceIds);
    }

    /**
     * The picture the station's camera takes (a file path); the JVM system property "door.snapshot" until set.
     */
    public synchronized void setSnapshot(String path) {
        mSnapshot = path;
    }

    /**
     * @return what the app has sent to the door stations, oldest first
     */
    public List<EMMessage> received() {
        return mReceived;
    }

    /**
     * A visitor calls the user at a door: the station sends its snapshot (with the door's place, "community entrance",
     * neither with a space in it). When the user answers (VIDEO_BEGIN) it calls with the door in the call's ext.
     */
    public synchronized void ring(String account, String entranceId, String community, String entrance) {
        mRingingAccount = account;
        mRingingDoor = new HashMap<>();
        mRingingDoor.put("Cell_Information", community + " " + entrance);
        mRingingDoor.put("entranceId", entranceId);
        sendSnapshot();
    }

    /**
     * The visitor gives up: VIDEO_CANCEL, and the call (if up) ends.
     */
    public synchronized void cancel() {
        if (mRingingAccount != null) {
            EMMessage message = command(mRingingAccount, JNI.Msg.VIDEO_CANCEL);
            message.setAttribute("Cell_Information", mRingingDoor.get("Cell_Information"));
            mRingingAccount = null;
            EMHub.deliver(message);
            EMHub.hangUp();
        }
    }

    @Override
    public synchronized void onMessage(EMMessage message) {
        mReceived.add(message);
        if (!(message.getBody() instanceof EMCmdMessageBody)) {
            return;
        }
        String action = ((EMCmdMessageBody) message.getBody()).action();
        String to = message.getTo();
        if (action.equals(JNI.getMsgName(JNI.Msg.OPEN_DOOR))) {
            String entranceId = attribute(message, "entranceId");
            boolean known = mAccounts.contains(to) && (entranceId.isEmpty() || mEntranceIds.contains(entranceId));
            EMHub.deliver(command(to, known ? JNI.Msg.OPEN_SUCCESS : JNI.Msg.OPEN_FAILED));
        } else if (to != null && to.equals(mRingingAccount)) {
            if (action.equals(JNI.getMsgName(JNI.Msg.VIDEO_BEGIN))) {
                EMHub.call(to, "video", new Gson().toJson(mRingingDoor));
            } else if (action.equals(JNI.getMsgName(JNI.Msg.TAKE_PICTURE))) {
                sendSnapshot();
            } else if (action.equals(JNI.getMsgName(JNI.Msg.VIDEO_REFUSE))) {
                mRingingAccount = null;
                EMHub.hangUp();
            }
        }
    }

    private void sendSnapshot() {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.IMAGE);
        message.setFrom(mRingingAccount);
        EMImageMessageBody body = new EMImageMessageBody(new File(mSnapshot != null ? mSnapshot : ""));
        if (mSnapshot == null) {
            body.setRemoteUrl(""); // no camera picture: the app shows its placeholder
        }
        message.addBody(body);
        for (Map.Entry<String, String> attribute : mRingingDoor.entrySet()) {
            message.setAttribute(attribute.getKey(), attribute.getValue());
        }
        EMHub.deliver(message);
    }

    private static EMMessage command(String from, JNI.Msg msg) {
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        message.setFrom(from);
        message.addBody(new EMCmdMessageBody(JNI.getMsgName(msg)));
        return message;
    }

    private static String attribute(EMMessage message, String key) {
        try {
            return message.getStringAttribute(key);
        } catch (HyphenateException e) {
            return "";
        }
    }
}
