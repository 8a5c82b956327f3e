/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.core.common;

/** The charset the SDK reads command output in. */
public final class CharsetConstants {
    public static final String CHARSET_NAME = "UTF-8";

    private CharsetConstants() {
    }
}
