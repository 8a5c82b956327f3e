/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.devicebind.connection;

/** Told when an identifier source is ready to be read. */
public interface IdentifierCallback {
    void onSourceReady(IdentifierSource source);
}
