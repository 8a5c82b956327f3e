/*
 * Writes the current epoch-millisecond time into the given preferences under the list-favorite
 * guide close-time key.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun CloseFavoriteListFavoriteGuide(prefs: MutablePreferences) {
    prefs[AppStores.showListFavoriteGuideCloseTimeKey] = System.currentTimeMillis()
}
