/*
 * Runs when the choice dialog's view is ready: if its binding exists, fills it with the
 * upload-photo prompt.
 */
package app.feed

import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs

object DialogDismissAction : Function1<ChoiceDialogFragment, Unit> {

    override fun invoke(fragment: ChoiceDialogFragment) {
        fragment.binding?.let {
            CityDialogs.showUploadPhotoPrompt(it)
        }
    }

}
