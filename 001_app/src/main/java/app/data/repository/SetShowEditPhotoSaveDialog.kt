/*
 * Stores the current epoch-millisecond time under showPhotoDemoSaveDialogKey, so this key holds a
 * timestamp, not a boolean.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetShowEditPhotoSaveDialog(prefs: MutablePreferences) {
    prefs[AppStores.showPhotoDemoSaveDialogKey] = System.currentTimeMillis()
}
