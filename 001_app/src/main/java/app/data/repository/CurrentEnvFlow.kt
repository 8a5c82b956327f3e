/*
 * Turns a preferences flow into a flow of the stored config environment value. It collects the
 * source through the nested mapper, which forwards each snapshot's value downstream.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CurrentEnvFlow(private val source: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(CurrentEnvMapper(collector))
    }
    class CurrentEnvMapper(private val collector: FlowCollector<String?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Emits null when the key is unset, because no default is applied.
            collector.emit(value[AppStores.configEnvKey])
        }
    }
}
