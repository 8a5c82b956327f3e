package com.dordenix.garvelor.ui.feed.list

import androidx.fragment.app.FragmentManager
import app.dialog.ChoiceDialogFragment
import app.dialog.CityDialogs

/** Shows a date row's title in the choice dialog; its confirm button runs [onBackAction]. */
fun ChoiceDialogFragment.showDialog(fragmentManager: FragmentManager, text: () -> String, onBackAction: () -> Unit) {
    showWithActions(
        fragmentManager,
        { dialog -> dialog.binding?.let { CityDialogs.showNotLoggedInNotice(it, text()) } },
        confirmAction = onBackAction
    )
}
