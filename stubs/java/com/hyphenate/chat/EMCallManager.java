// Stands in for Easemob's com.hyphenate.chat.EMCallManager: incoming calls from EMHub's peer, answered and ended here.
package com.hyphenate.chat;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.exceptions.EMNoActiveCallException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMCallManager {

    private static final String INCOMING_CALL_ACTION = "com.hyphenate.chat.action.INCOMING_CALL";

    private final List<EMCallStateChangeListener> mListeners = new CopyOnWriteArrayList<>();
    private volatile EMCallSession mSession;

    /**
     * An incoming call is broadcast with this action and the extras "from" (the caller) and "type"
     * ("video" or "voice").
     */
    public String getIncomingCallBroadcastAction() {
        return INCOMING_CALL_ACTION;
    }

    /**
     * @return the call ringing or in progress, or null
     */
    public EMCallSession getCurrentCallSession() {
        return mSession;
    }

    public void addCallStateChangeListener(EMCallStateChangeListener listener) {
        mListeners.add(listener);
    }

    public void removeCallStateChangeListener(EMCallStateChangeListener listener) {
        mListeners.remove(listener);
    }

    /**
     * The views the call is shown in, the own camera and the caller's; the stand-in carries no video to draw there.
     */
    public void setSurfaceView(EMCallSurfaceView localView, EMCallSurfaceView remoteView) {
    }

    public void answerCall() throws EMNoActiveCallException {
        EMCallSession session = mSession;
        if (session == null || session.mAccepted) {
            throw new EMNoActiveCallException("no call to answer");
        }
        session.mAccepted = true;
        notifyState(EMCallStateChangeListener.CallState.CONNECTED);
        notifyState(EMCallStateChangeListener.CallState.ACCEPTED);
    }

    public void endCall() throws EMNoActiveCallException {
        if (mSession == null) {
            throw new EMNoActiveCallException("no active call");
        }
        hangUp();
    }

    /**
     * Video is switched off and on again within an answered call (voice only meanwhile).
     */
    public void pauseVideoTransfer() throws HyphenateException {
        checkAnswered();
    }

    public void resumeVideoTransfer() throws HyphenateException {
        checkAnswered();
    }

    private void checkAnswered() throws HyphenateException {
        EMCallSession session = mSession;
        if (session == null || !session.mAccepted) {
            throw new EMNoActiveCallException("no active call");
        }
    }

    /**
     * A call for the logged-in user; one that comes while no one is logged in or another call is on is not put
     * through.
     */
    void ring(String from, String type, String ext) {
        Context context = EMClient.getInstance().getContext();
        if (context == null || EMClient.getInstance().getCurrentUser() == null || mSession != null) {
            return;
        }
        mSession = new EMCallSession(ext);
        context.sendBroadcast(new Intent(INCOMING_CALL_ACTION)
                .setPackage(context.getPackageName())
                .putExtra("from", from)
                .putExtra("type", type));
    }

    /**
     * Ends the call, whichever side hangs up.
     */
    void hangUp() {
        if (mSession != null) {
            mSession = null;
            notifyState(EMCallStateChangeListener.CallState.DISCONNECTED);
        }
    }

    private void notifyState(final EMCallStateChangeListener.CallState state) {
        for (final EMCallStateChangeListener listener : mListeners) {
            EMClient.getInstance().runOnMain(new Runnable() {
                @Override
                public void run() {
                    listener.onCallStateChanged(state, EMCallStateChangeListener.CallError.ERROR_NONE);
                }
            });
        }
    }

    void reset() {
        mListeners.clear();
        mSession = null;
    }
}
