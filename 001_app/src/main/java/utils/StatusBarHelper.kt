package utils

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Status bar icons: light ones over dark content, dark ones over light content.
 */
object StatusBarHelper {

    fun applyStatusBarStyle(activity: Activity, lightIcons: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !lightIcons
    }
}
