/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/** Wraps the bound service's binder as an IMViewModel (a plain AIDL proxy). */
public final class IMViewModelStub {
    private IMViewModelStub() {
    }

    public static IMViewModel fromBinder(IBinder binder) {
        if (binder == null) {
            return null;
        }
        return new Proxy(binder);
    }

    private static final class Proxy implements IMViewModel {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public String getId() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(remote.getInterfaceDescriptor());
                remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
                reply.readException();
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
