/*
 * Sets bindWechatRedPointHomeSettingKey to true in the given preferences.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

fun SetProfileSettingRedPoint(prefs: MutablePreferences) {
    prefs[AppStores.bindWechatRedPointHomeSettingKey] = true
}
