package app.inject.test

import androidx.datastore.preferences.core.Preferences

/**
 * One stored preference as the test entrance lists it: its key and its current value.
 */
data class CardInfo(
    val name: Preferences.Key<*>,
    val value: Any,
)
