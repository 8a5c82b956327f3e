/*
 * Stores 0L, which IsTrackSecondDayFlow emits just as for a missing key.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

suspend fun MutablePreferences.resetInitUserTime() {
    this[AppStores.getInitUserTimeKey()] = 0L
}
