/*
 * Stores false under showImSendImageGuideKey in the given preferences.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetSendImImageGuideShowed(prefs: MutablePreferences) {
    prefs[AppStores.showImSendImageGuideKey] = false
}
