/*
 * Turns each preferences snapshot into one Boolean for the gallery request agreement.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HasAgreeGalleryFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
override suspend fun collect(collector: FlowCollector<Boolean>) {
    // An absent key emits false, never null.
    flow.collect { prefs ->
        collector.emit(prefs[AppStores.getHasAgreeGalleryRequestKey()] ?: false)
    }
}
}
