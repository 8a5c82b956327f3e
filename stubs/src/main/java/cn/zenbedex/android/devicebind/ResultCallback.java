/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.devicebind;

import cn.zenbedex.android.devicebind.connection.IdentifierSource;

/** Receives each identifier source once it is ready. */
public abstract class ResultCallback {
    public abstract void onResult(IdentifierSource source);

    /** Hands the ready source to the callback, if there is one. */
    public static void dispatch(ResultCallback callback, IdentifierSource source) {
        if (callback != null) {
            callback.onResult(source);
        }
    }
}
