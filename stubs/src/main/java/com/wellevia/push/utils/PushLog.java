/*
 * Stand-in for the one-push aggregator SDK (com.wellevia.push), which no registry serves: its
 * log, with only the members the SDK's classes in the app call.
 */
package com.wellevia.push.utils;

import android.content.Context;
import android.util.Log;
import java.util.Arrays;

public final class PushLog {
    private static final String TAG = "WPush";
    private static boolean debug;

    private PushLog() {
    }

    public static void init(Context context) {
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debugWithArgs(String msg, Object[] args) {
        Log.d(TAG, msg + " " + Arrays.toString(args));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
