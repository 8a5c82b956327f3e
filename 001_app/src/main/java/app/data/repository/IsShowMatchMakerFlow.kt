/*
 * Turns each preferences snapshot into one Boolean telling whether the matchmaker is shown.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsShowMatchMakerFlow (private val flow: Flow<Preferences>): Flow<Boolean> {
override suspend fun collect(collector: FlowCollector<Boolean>) {
    // Until the key is written, false is emitted.
    flow.collect { prefs ->
        collector.emit(prefs[AppStores.getShowMatchmakerKey()] ?: false)
    }
}
}
