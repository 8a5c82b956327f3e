/*
 * Stand-in for a piece of the device SDK (cn.zenbedex) that the app's copy of it lacks; its native
 * helper library is not to be had. Only the members the app's copy calls.
 */
package cn.zenbedex.android.core.device;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the app is debuggable and holds a permission. */
final class PermissionChecker {
    private PermissionChecker() {
    }

    static boolean isDebuggable(Context context) {
        return SystemInfoUtils.isDebuggable(context);
    }

    static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
