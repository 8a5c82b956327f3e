/*
 * Handles the unlock-reply tap. Once checkSendMobile passes, it sends the input field's text
 * behind a loading dialog, then clears and refocuses the field. An ActivationException navigates
 * to the activate screen, other exceptions are reported, and the finally block always asks for the
 * soft keyboard.
 */
package com.dordenix.garvelor.ui.contact.im

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.findNavController
import app.binding.FragmentAnimBinding
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.ext.navigateSafely
import app.ui.ext.showLoading
import com.dordenix.garvelor.utilities.exceptions.ActivationException

internal class UnlockReplyCoroutine(
    private val fragment: IMFragment,
    private val binding: FragmentAnimBinding,
) {
    suspend operator fun invoke() {
        try {
            // A false check returns early, but the finally block still runs.
            if (!fragment.checkSendMobile("clickUnlockReply")) return
            ActionDialogFragment().showLoading(fragment.childFragmentManager) {
                SendTextCoroutine(fragment, binding)()
            }
            // If the send throws out of showLoading, these lines are skipped and the text stays in
            // the field.
            binding.inputField.text.clear()
            binding.inputField.requestFocus()
        } catch (e: Exception) {
            if (e is ActivationException) {
                fragment.findNavController()
                    .navigateSafely(ImDirections.actionToActivate())
            } else {
                ErrorReporter.report(exception = e)
            }
        } finally {
            // runCatching absorbs failures here, such as requireContext throwing when the fragment
            // is detached.
            runCatching {
                val imm =
                    fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.inputField, 0)
            }
        }
    }

    class SendTextCoroutine(
        private val fragment: IMFragment,
        private val binding: FragmentAnimBinding,
    ) {
        suspend operator fun invoke() {
            val viewModel = fragment.viewModelOf()
            // The field is read at send time, so the caller clears it only afterwards.
            val text = binding.inputField.editableText.toString()
            viewModel.sendText(text)
        }
    }
}
