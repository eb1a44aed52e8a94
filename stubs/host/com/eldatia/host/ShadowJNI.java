/*
 * Stands in for the intercom module's native library (libcloudintercom), which does not ship: a Robolectric shadow of
 * JNI.getMsgName. It answers an opaque token per message, distinct for each JNI.Msg value and the same on every call,
 * not the names the real library holds. The app and the door-station stand-in (DoorStation) both take their message
 * names from JNI.getMsgName, so they agree.
 */
package com.eldatia.host;

import com.eldatia.cloudintercomlibrary.jni.JNI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = JNI.class, isInAndroidSdk = false)
public class ShadowJNI {

    @Implementation
    protected static String getMsgName(JNI.Msg msg) {
        return "msg-" + msg.getValue();
    }
}
