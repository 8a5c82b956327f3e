/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package aidl;

import android.os.IInterface;
import android.os.RemoteException;

/** The remote id service's interface that OaidProvider binds to. */
public interface IMViewModel extends IInterface {
    String getId() throws RemoteException;
}
