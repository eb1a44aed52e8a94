/*
 * Client side of the binder interface, used when the service lives in another process.
 * getServiceName packs the interface token into a request parcel, sends it over the held IBinder
 * and reads the string reply.
 */
package com.priderex.caesar.sdk;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

class IMyAidlInterface$Stub$Proxy implements IMyAidlInterface {
    private IBinder remote;

    IMyAidlInterface$Stub$Proxy(IBinder remote) {
        this.remote = remote;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    public String getInterfaceDescriptor() {
        return "com.priderex.caesar.sdk.IMyAidlInterface";
    }

    public String getServiceName() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.priderex.caesar.sdk.IMyAidlInterface");
            // Code 1 must match the case that Stub.onTransact answers. Flags 0 makes the call wait
            // for the reply.
            this.remote.transact(1, _data, _reply, 0);
            // Rethrows any exception the remote side wrote in place of a result, before the string
            // is read.
            _reply.readException();
            String _result = _reply.readString();
            return _result;
        } finally {
            // Both parcels are returned to the pool even when transact or readException throws.
            _reply.recycle();
            _data.recycle();
        }
    }
}
