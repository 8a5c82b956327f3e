/*
 * Holds one application-wide Context: init stores the first non-null context it receives, and
 * getContext returns it, or null before that.
 */
package cn.zenbedex.android.common;

import android.content.Context;

public class ContextHolder {
    private static Context appContext;

    public static void init(Context context) {
        if (appContext == null) {
            appContext = context;
        }
    }

    public static Context getContext() {
        return appContext;
    }

}
