/*
 * Writes debug messages to logcat under one fixed tag; the class cannot be instantiated.
 */
package log;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
