/*
 * Service side of the binder interface. The constructor registers the descriptor, so that
 * queryLocalInterface finds this object in its own process. asInterface hands callers either that
 * local object or a Proxy over a remote binder. onTransact unpacks incoming calls, runs
 * getServiceName and writes its result back.
 */
package com.priderex.caesar.sdk;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class IMyAidlInterface$Stub extends Binder implements IMyAidlInterface {
    public IMyAidlInterface$Stub() {
        attachInterface(this, "com.priderex.caesar.sdk.IMyAidlInterface");
    }

    /**
     * Returns null for a null binder. It returns the object itself when the binder is local and
     * implements the interface, so no parcels are involved. Otherwise it wraps the binder in a
     * Proxy.
     */
    public static IMyAidlInterface asInterface(IBinder obj) {
        IInterface iin;
        if (obj == null) {
            iin = null;
        } else {
            iin = obj.queryLocalInterface("com.priderex.caesar.sdk.IMyAidlInterface");
            if (iin == null || !(iin instanceof IMyAidlInterface)) {
                iin = new IMyAidlInterface$Stub$Proxy(obj);
            } else {
                iin = (IMyAidlInterface) iin;
            }
        }
        return (IMyAidlInterface) iin;
    }

    public IBinder asBinder() {
        return this;
    }

    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor;
        switch (code) {
            case 1:
                // Rejects the call unless the caller wrote the same descriptor that Proxy writes
                // first.
                data.enforceInterface("com.priderex.caesar.sdk.IMyAidlInterface");
                descriptor = getServiceName();
                // The no-exception marker goes before the string, matching the order Proxy reads
                // them in: readException, then readString.
                reply.writeNoException();
                reply.writeString(descriptor);
                return true;
            // This code is answered with the descriptor string alone, without checking the
            // interface token. Unknown codes fall through to Binder.
            case 1598968902:
                descriptor = "com.priderex.caesar.sdk.IMyAidlInterface";
                reply.writeString(descriptor);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
