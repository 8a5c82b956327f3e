/*
 * Sends all the picked file URIs in one call to the view model's sendPhoto.
 */
package com.dordenix.garvelor.ui.contact.im

import android.net.Uri

internal suspend fun uploadFilesCoroutine(fragment: IMFragment, uris: Array<Uri>) {
    val viewModel = fragment.viewModelOf()
    viewModel.sendPhoto(uris)
}
