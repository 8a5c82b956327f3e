/*
 * Stops recording through the IM fragment's ViewModel, using the fragment's context.
 */
package com.dordenix.garvelor.ui.contact

import com.dordenix.garvelor.ui.contact.im.IMFragment

suspend fun stopRecordCoroutine(imFragment: IMFragment) {
    imFragment.viewModelOf().stopRecording(imFragment.requireContext())
}
