/*
 * Writes the given flag under the personalized recommendation key in the given preferences.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun EnablePersonalizedRecommendation(prefs: MutablePreferences, enabled: Boolean) {
    prefs[AppStores.personalizedRecommendationKey] = enabled
}
