/*
 * Stand-in for the permission helper of the one-push aggregator SDK (com.wellevia.permission), which no registry serves: its
 * check and request; a request asks the system through the activity and answers with the current grant, with only the members the SDK's classes in the app call.
 */
package com.wellevia.permission.open;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class OnePermissionUtil {
    private OnePermissionUtil() {
    }

    public static boolean checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, String[] tips, OnePermissionListener listener) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, 1);
        listener.onPermissionResult(permission, checkSelfPermission(activity, permission));
    }
}
