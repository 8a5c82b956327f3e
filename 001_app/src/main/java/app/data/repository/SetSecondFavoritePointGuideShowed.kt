/*
 * Stores false, so SecondFavoriteGuideFlow no longer emits its default of true.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetSecondFavoritePointGuideShowed(prefs: MutablePreferences) {
    prefs[AppStores.showSecondFavoriteGuideKey] = false
}
