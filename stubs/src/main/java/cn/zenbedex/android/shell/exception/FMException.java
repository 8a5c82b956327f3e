/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.shell.exception;

/** Thrown when the SDK runs where it may not (ProcessGuard). */
public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
