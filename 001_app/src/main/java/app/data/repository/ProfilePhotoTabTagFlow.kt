/*
 * Exposes the profile photo tab new-tag flag as a boolean flow. Collecting it collects the source,
 * and the nested mapper emits one value per preferences snapshot.
 */
package app.data.repository

import androidx.datastore.preferences.core.Preferences
import app.res.AppStores
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfilePhotoTabTagFlow(private val source: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(ProfilePhotoTabTagMapper(collector))
    }
    class ProfilePhotoTabTagMapper(private val collector: FlowCollector<Boolean>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // An unset key reads as true, so the tag shows until SetProfilePhotoTabTagShowed
            // stores false.
            collector.emit(value[AppStores.showProfilePhotoTabNewTagKey] ?: true)
        }
    }
}
