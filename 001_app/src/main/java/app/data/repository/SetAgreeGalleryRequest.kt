/*
 * Marks gallery request agreement true, after which HasAgreeGalleryFlow emits true.
 */
package app.data.repository

import androidx.datastore.preferences.core.MutablePreferences
import app.res.AppStores

suspend fun MutablePreferences.setAgreeGalleryRequest() {
    this[AppStores.getHasAgreeGalleryRequestKey()] = true
}
