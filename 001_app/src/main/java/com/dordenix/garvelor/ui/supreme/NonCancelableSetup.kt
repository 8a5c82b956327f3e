/*
 * Makes a dialog fragment non-cancelable; the outside-touch setting applies only if its dialog
 * already exists.
 */
package com.dordenix.garvelor.ui.supreme

import androidx.fragment.app.DialogFragment

internal object NonCancelableSetup: (DialogFragment) -> Unit {
    override fun invoke(df: DialogFragment) {
        df.isCancelable = false
        df.dialog?.setCanceledOnTouchOutside(false)
    }
}
