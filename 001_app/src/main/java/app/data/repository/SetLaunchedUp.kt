/*
 * Writes false to the first-launch key, which IsFirstLaunchFlow then emits.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

suspend fun MutablePreferences.setLaunchedUp() {
    this[AppStores.getFirstLaunchAppKey()] = false
}
