package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the stored value as is; null when nothing has been saved yet.
 * */

class IsFirstLaunchFlow(private val flow: Flow<Preferences>): Flow<Boolean?> {
    /**
     * No default here: setLaunchedUp writes false, so null and false reach callers as different
     * states.
     */
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        flow.collect { prefs ->
            collector.emit(prefs[AppStores.getFirstLaunchAppKey()])
        }
    }
}
