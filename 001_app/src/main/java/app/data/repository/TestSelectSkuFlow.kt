/*
 * Maps each preferences snapshot from the source to the select-SKU test strategy flag, emitting it
 * through the nested collector adapter.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TestSelectSkuFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(TestSelectSkuMapper(collector))
    }
    class TestSelectSkuMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset key reads as false, so downstream sees false until the key is written.
            collector.emit(value[AppStores.selectSkuTestStrategyKey] ?: false)
        }
    }
}
