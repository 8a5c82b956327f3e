/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.shell.common;

/**
 * The native helper's entry. The library is not to be had, so it is never loaded: every call
 * answers null (nothing done).
 */
public final class HelperJNI {
    private HelperJNI() {
    }

    public static Object exprot(int op, Object[] args) {
        return null;
    }
}
