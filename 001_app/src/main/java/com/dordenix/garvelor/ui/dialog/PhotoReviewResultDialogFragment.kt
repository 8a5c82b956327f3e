/*
 * Frameless dialog reporting a photo review result. One button navigates on to photo review, and
 * the close button pops the back stack. The binding is held only while the view exists.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import databinding.PhotoReviewResultBinding
import app.ext.navigateSafely as navigateSafe
import style.DialogStyle

class PhotoReviewResultDialogFragment : DialogFragment() {

    private var binding: PhotoReviewResultBinding? = null

    init {
        setStyle(STYLE_NO_FRAME,  DialogStyle.commonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewBinding = PhotoReviewResultBinding.inflate(inflater, container, false)
        binding = viewBinding
        viewBinding.photoReviewButton.setOnClickListener(this::onPhotoReviewClick)
        viewBinding.closeButton.setOnClickListener(this::onCloseClick)
        return viewBinding.root
    }

    private fun onPhotoReviewClick(view: View) {
        // The action receives the literal string "photoReviewDialog" as its argument.
        val route = PhotoReviewResultDialogFragmentDirections.actionPhotoReview("photoReviewDialog")
        // navigateSafe is used here, unlike the plain navigateUp used for closing.
        findNavController().navigateSafe(route)
    }

    private fun onCloseClick(view: View) {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        super.onDestroyView()
        binding = null
    }
}
