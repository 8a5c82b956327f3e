package com.dordenix.garvelor.ui.dialog

import androidx.navigation.NavDirections
import com.dordenix.garvelor.ui.NavActions

/**
 * The guide's way on: the own child's profile editor, opened at the photo upload tab.
 */
class UnLockPhotoGuideDialogFragmentDirections private constructor() {
    companion object {
        fun actionUploadPhoto(viewFrom: String, actionName: String): NavDirections =
            NavActions.profileEdit(viewFrom, actionName)
    }
}
