package com.dordenix.garvelor.ui.dialog

import androidx.navigation.NavDirections
import com.dordenix.garvelor.ui.NavActions

/**
 * From the photo review result: the own child's profile editor at the photo upload tab.
 */
class PhotoReviewResultDialogFragmentDirections private constructor() {
    companion object {
        fun actionPhotoReview(viewFrom: String): NavDirections =
            NavActions.profileEdit(viewFrom, "EDIT_UPLOAD_PHOTO")
    }
}
