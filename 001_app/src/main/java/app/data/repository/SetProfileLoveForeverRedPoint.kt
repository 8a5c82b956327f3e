/*
 * Sets the love-forever red point home flag to true in the given preferences.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetProfileLoveForeverRedPoint(prefs: MutablePreferences) {
    prefs[AppStores.loveForeverRedPointHomeKey] = true
}
