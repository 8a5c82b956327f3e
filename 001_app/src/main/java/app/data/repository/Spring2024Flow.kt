/*
 * Maps each preferences snapshot from the source to the stored spring2024 flag, emitting it
 * through the nested collector adapter.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class Spring2024Flow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(Spring2024Mapper(collector))
    }
    class Spring2024Mapper(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key yields false, so the flag stays off until something writes true.
            collector.emit(value[AppStores.spring2024Key] ?: false)
        }
    }
}
