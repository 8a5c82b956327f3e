package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored value as is; null when nothing has been saved yet.
 * */

class IsAgreeUseAppFlow(private val flow: Flow<Preferences>): Flow<Boolean?> {
    /**
     * Unlike the gallery flow, no default is applied, so callers must handle null separately from
     * false.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect { prefs ->
            collector.emit(prefs[AppStores.getIsAgreeUseAppKey()])
        }
    }
}
