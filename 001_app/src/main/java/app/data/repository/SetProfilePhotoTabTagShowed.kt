/*
 * Stores false, so ProfilePhotoTabTagFlow stops emitting its default of true.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetProfilePhotoTabTagShowed(prefs: MutablePreferences) {
    prefs[AppStores.showProfilePhotoTabNewTagKey] = false
}
