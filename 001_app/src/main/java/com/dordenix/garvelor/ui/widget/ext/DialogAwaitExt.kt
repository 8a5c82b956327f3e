package com.dordenix.garvelor.ui.widget.ext

import androidx.fragment.app.FragmentManager
import app.dialog.ChoiceDialogFragment
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Shows this dialog and suspends until the user answers it; [onConfirm] runs only when the
 * confirm button was tapped (the other button, close or cancel run nothing).
 */
suspend fun ChoiceDialogFragment.showAndAwait(fragmentManager: FragmentManager, onConfirm: suspend () -> Unit) {
    val confirmed = suspendCancellableCoroutine<Boolean> { cont ->
        showWithActions(
            fragmentManager,
            confirmAction = { if (cont.isActive) cont.resume(true) },
            choiceAction = { if (cont.isActive) cont.resume(false) }
        )
        cont.invokeOnCancellation { dismissAllowingStateLoss() }
    }
    if (confirmed) onConfirm()
}
