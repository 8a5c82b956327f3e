package ui.profile2

import androidx.lifecycle.ViewModelProvider
import app.dialog.BaseBottomSheetDialogFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/** A bottom sheet of the profile editor whose view models come from the app's view model map, through its activity. */
abstract class BaseProfileDialog : BaseBottomSheetDialogFragment() {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(requireActivity(), super.defaultViewModelProviderFactory)
}
