/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.common.util;

import android.util.Log;

/** The SDK's log. */
public final class LogUtil {
    private static final String TAG = "zenbedex";

    private LogUtil() {
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void err(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
