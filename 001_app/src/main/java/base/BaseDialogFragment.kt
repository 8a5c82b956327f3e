package base

import androidx.fragment.app.DialogFragment

/**
 * The app's centred dialogs extend this.
 */
abstract class BaseDialogFragment : DialogFragment()
