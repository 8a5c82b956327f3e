/*
 * Reads the IM page state once and, only when its user is ChildInfo with a non-null child, opens
 * that child's detail under an IMDetailCard tracking tag, then marks the detail guide as shown.
 */
package com.dordenix.garvelor.ui.contact.im

import kotlinx.coroutines.flow.first

internal class DetailCardCoroutine(private val fragment: IMFragment) {
    suspend operator fun invoke() {
        val state = fragment.viewModelOf().getMessageFlow().first()
        if (state is IMViewModel.IMUiState.IMPageData) {
            when (val user = state.user) {
                is IMViewModel.IMUser.ChildInfo -> {
                    // A null child returns before the guide flag is set.
                    val child = user.child ?: return
                    val track = fragment.callTrackParam.copy("IMDetailCard")
                    fragment.checkAndToChildDetail(child, track)
                    fragment.viewModelOf().setImDetailGuideShowed()
                }
                else -> {
                    //nothing
                }
            }
        }
    }
}
