/*
 * Declares the single remote call, getServiceName, that Stub serves and Proxy forwards.
 */
package com.priderex.caesar.sdk;

import android.os.IInterface;
import android.os.RemoteException;

public interface IMyAidlInterface extends IInterface {
    String getServiceName() throws RemoteException;
}
