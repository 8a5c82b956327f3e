/*
 * Builds a no-argument action that waits until the detail fragment's view is resumed, then runs
 * the view model's contact check and passes its second result, the profile and the tracking
 * parameter to ContactActionHelper.openChat.
 */
package com.dordenix.garvelor.ui.feed.detail

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import m3.ChildProfile
import m5.ContactActionHelper
import n5.ProgressDialogFragment
import p5.DialogShowHelper
import u5.ErrorHandler

internal fun interface ChatActionLauncher : () -> Unit {
    override fun invoke()
}

internal fun ChatActionLauncher(
    fragment: ChildDetailFragment,
    profile: ChildProfile,
): ChatActionLauncher {
    return ChatActionLauncher {
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                val param = fragment.callTrackParam
                val resultPair = DialogShowHelper.showWhile(ProgressDialogFragment(), fragment.childFragmentManager) {
                    // If showWhile yields null, the coroutine returns here and no chat is opened.
                    fragment.viewModel.checkContactMobile()
                } ?: return@launchWhenResumed
                ContactActionHelper.openChat(
                    fragment.findNavController(),
                    resultPair.second,
                    profile,
                    param
                )
            } catch (err: Exception) {
                // Any exception from the check or from opening the chat goes to ErrorHandler
                // instead of escaping the coroutine.
                ErrorHandler.handle(fragment.requireContext(), err)
            }
        }
    }
}
