// Stands in for Getui's com.igexin.sdk.PushManager: starts the app's push services and gives them a client id and
// the messages pushed to it.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager sInstance = new PushManager();

    /**
     * A new id each process start; Getui keeps a device's client id across restarts.
     */
    private final String mClientId = UUID.randomUUID().toString().replace("-", "");
    private Context mContext;
    private Class<? extends GTIntentService> mIntentService;

    public static PushManager getInstance() {
        return sInstance;
    }

    /**
     * Starts the app's push service (its PushService subclass).
     */
    public void initialize(Context context, Class<? extends Service> pushService) {
        mContext = context.getApplicationContext();
        mContext.startService(new Intent(mContext, pushService));
    }

    /**
     * Names the service that gets the callbacks and starts it with this device's client id and online state.
     */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentService) {
        mContext = context.getApplicationContext();
        mIntentService = intentService;
        send(new Intent().putExtra(GTIntentService.EXTRA_PID, android.os.Process.myPid()));
        send(new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, mClientId));
        send(new Intent().putExtra(GTIntentService.EXTRA_ONLINE, true));
    }

    /**
     * Stand-in's own: a pass-through message pushed to this device (by the host), for the intent service's
     * onReceiveMessageData.
     */
    public void transmit(byte[] payload) {
        send(new Intent().putExtra(GTIntentService.EXTRA_MESSAGE,
                new GTTransmitMessage(UUID.randomUUID().toString(), UUID.randomUUID().toString(), mClientId, payload)));
    }

    private void send(Intent event) {
        if (mContext != null && mIntentService != null) {
            mContext.startService(event.setClass(mContext, mIntentService));
        }
    }
}
