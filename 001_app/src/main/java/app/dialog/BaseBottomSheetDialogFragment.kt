package app.dialog

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The app's bottom sheet dialogs (and their Hilt bases) extend this.
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment()
