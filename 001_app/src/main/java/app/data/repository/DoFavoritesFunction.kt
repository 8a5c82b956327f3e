/*
 * Stamps latestFavoritesAllTimeKey with the current epoch milliseconds in the mutable preferences
 * it receives.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

class DoFavoritesFunction: suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(p1: MutablePreferences) {
        p1[AppStores.latestFavoritesAllTimeKey] = System.currentTimeMillis()
    }
}
