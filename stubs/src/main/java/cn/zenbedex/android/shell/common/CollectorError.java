/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.shell.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The errors met while loading and collecting, reported with the collected data. */
public final class CollectorError {
    public enum TYPE {
        ERROR_SHORT_INTERVAL,
        ERROR_INIT_LOAD_SO_ERROR
    }

    private static final List<String> errors = new CopyOnWriteArrayList<>();

    private CollectorError() {
    }

    public static void addError(TYPE type, String message) {
        errors.add(type.name() + ":" + message);
    }

    /** All errors so far joined by ";", or "" when there are none. */
    public static String getErrorMsg() {
        StringBuilder sb = new StringBuilder();
        for (String error : errors) {
            if (sb.length() > 0) {
                sb.append(';');
            }
            sb.append(error);
        }
        return sb.toString();
    }

    /** The throwable's class and message. */
    public static Object catchErr(Throwable throwable) {
        return throwable.getClass().getName() + ":" + throwable.getMessage();
    }
}
