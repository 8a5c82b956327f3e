/*
 * Turns a stream of stored preferences into a stream of booleans by wrapping each collector, so
 * every upstream emission yields one flag value.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AuditingFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AuditingMapCollector(collector))
    }

    private class AuditingMapCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key reads as false, so every preferences snapshot produces a value.
            val isAuditing = value[AppStores.appIsAuditingKey] ?: false
            downstream.emit(isAuditing)
        }
    }
}
