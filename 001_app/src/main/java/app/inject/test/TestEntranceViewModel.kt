/*
 * Backs a test screen with two DataStores. The preferences store supplies the saved input text and
 * a live listing of all its entries, and its values can be reset. The RecommendConfig store is
 * exposed unchanged and replaced whole on update. Writes launch in viewModelScope, except
 * clearSysInfo, which callers must run from a coroutine.
 */
package app.inject.test

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.child.RecommendConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class TestEntranceViewModel(
    private val dataStore: DataStore<Preferences>,
    private val homeAggStore: DataStore<RecommendConfig>,
) : ViewModel() {

    private val inputKey = stringPreferencesKey("KEY_TEST_ENTRANCE_INPUT")

    /**
     * A missing key yields "", so collectors always receive a string.
     */
    val inputText: Flow<String> = dataStore.data.map { it[inputKey] ?: "" }

    /**
     * Every stored preference becomes one CardInfo, including the input-text key itself, and the
     * list is re-emitted on each store change.
     */
    val entries: Flow<List<CardInfo>> = dataStore.data.map { prefs ->
        prefs.asMap().map { (key, value) ->
            CardInfo(
                name = key,
                value = value,
            )
        }
    }

    val homeAggInfo: Flow<RecommendConfig> = homeAggStore.data

    // Resets strings and numbers to their empty value and flips booleans; other types are left alone.
    suspend fun <T> clearSysInfo(key: Preferences.Key<T>, value: Any) {
        // Example: a stored true is written back as false. A Double returns without writing. The
        // cast below assumes value's type matches the key's T.
        val targetValue = when (value) {
            is String -> ""
            is Boolean -> !value
            is Int -> 0
            is Long -> 0L
            else -> return
        }
        dataStore.edit { preferences ->
            preferences[key] = targetValue as T
        }
    }

    fun saveInputText(text: String) {
        viewModelScope.launch {
            dataStore.edit { preferences ->
                preferences[inputKey] = text
            }
        }
    }

    fun updateHomeAgg(homeAggInfo: RecommendConfig) {
        viewModelScope.launch {
            homeAggStore.updateData {
                // Replaces the entire config rather than merging individual fields.
                homeAggInfo
            }
        }
    }
}
