/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.devicebind.connection;

import android.content.Context;
import android.util.Log;

/** The base of the identifier sources: their context and callback. */
public abstract class BindingBase implements IdentifierSource {
    protected final Context context;
    protected final IdentifierCallback callback;

    public BindingBase(Context context, IdentifierCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public String getSecondId() {
        return null;
    }

    @Override
    public String getRawId() {
        return null;
    }

    protected void logError(String message) {
        Log.e(getClass().getSimpleName(), String.valueOf(message));
    }
}
