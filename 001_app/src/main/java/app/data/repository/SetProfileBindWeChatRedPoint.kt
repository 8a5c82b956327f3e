/*
 * Stores true under the bind WeChat red point home key.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

suspend fun MutablePreferences.setProfileBindWeChatRedPoint() {
    this[AppStores.getBindWechatRedPointHomeKey()] = true
}
