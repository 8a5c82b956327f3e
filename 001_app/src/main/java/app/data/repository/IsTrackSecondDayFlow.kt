/*
 * Emits the stored initial user time from each preferences snapshot as a Long.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsTrackSecondDayFlow(private val flow: Flow<Preferences>): Flow<Long> {
override suspend fun collect(collector: FlowCollector<Long>) {
    // A missing key emits 0L, the same value resetInitUserTime writes.
    flow.collect { prefs ->
        collector.emit(prefs[AppStores.getInitUserTimeKey()] ?: 0L)
    }
}
}
