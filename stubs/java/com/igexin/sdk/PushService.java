// Stands in for Getui's com.igexin.sdk.PushService, the push connection service an app declares as its own subclass.
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    /**
     * The stand-in keeps no connection to a push server: PushManager hands messages to the intent service itself.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
