/*
 * Pairs a DataStore Preferences key of any value type with a stored value.
 */
package app.inject.test

import androidx.datastore.preferences.core.Preferences

data class SysStoreData(
    val key: Preferences.Key<*>,
    val value: Any
)
