/*
 * Adapts a Flow of DataStore Preferences into a Flow of the IM send-image guide flag, using a
 * private collector that maps each emitted Preferences.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShowImGuideFlow(private val flow: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        flow.collect(ShowImGuideMapper(collector))
    }

    private class ShowImGuideMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // A missing key yields true, so the guide counts as enabled until false is stored.
            collector.emit(value[AppStores.showImSendImageGuideKey] ?: true)
        }
    }
}
