/*
 * Suspending DataStore edit block, passed where a (MutablePreferences) -> Unit is expected, that
 * writes false to the IM page guide key.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

internal object ImDetailGuideWriter : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[AppStores.showImPageGuideKey] = false
    }
}
