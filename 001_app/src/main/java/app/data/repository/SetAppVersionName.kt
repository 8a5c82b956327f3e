/*
 * Saves the running app's version name under the parental controller mode version key.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores
import com.blankj.utilcode.util.AppUtils

suspend fun MutablePreferences.setParentalModeThisVersionShown() {
    this[AppStores.getParentalControllerModeVersionKey()] = AppUtils.getAppVersionName()
}
