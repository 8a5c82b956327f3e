package app.permission

import com.blankj.utilcode.util.PermissionUtils

/**
 * Runtime permission checks of the app (utilcode's PermissionUtils, on the application context).
 */
object PermissionHelper {

    fun hasPermission(permission: String): Boolean = PermissionUtils.isGranted(permission)

    /** Opens the app's system settings page, where the camera permission is granted. */
    fun openCameraPermission() = PermissionUtils.launchAppDetailsSettings()
}
