/*
 * Runs activation behind a progress dialog and routes its failures. The dialog stays up while
 * RequestContactsSuspendLambda asks the view model to activate. An ActivationException sends the
 * user to the activation screen, and any other exception goes to the shared error reporter with
 * the fragment's context.
 */
package com.dordenix.garvelor.ui.contact

import androidx.navigation.fragment.findNavController
import com.dordenix.garvelor.utilities.exceptions.ActivationException
import dialog.ProgressDialogFragment
import app.error.ErrorReporter as ErrorHandler
import extensions.showWhileRunning
import navigation.navigateSafely

internal class ActivateSuspendLambda(
    private val fragment: IMFragment,
) {
    suspend fun run() {
        try {
            val dialog = ProgressDialogFragment()
            dialog.showWhileRunning(fragment.childFragmentManager) {
                RequestContactsSuspendLambda(fragment).run()
            }
        } catch (t: Exception) {
            if (t is ActivationException) {
                fragment.findNavController()
                    .navigateSafely(ImNavActions.actionToActivation())
            } else {
                ErrorHandler.handle(fragment.requireContext(), t)
            }
        }
    }
}
