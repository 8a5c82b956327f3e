/*
 * Stores true, after which IsAgreeUseAppFlow emits true instead of null.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

suspend fun MutablePreferences.agreeUseApp() {
    this[AppStores.getIsAgreeUseAppKey()] = true
}
