/*
 * Shows a frameless coupon help dialog whose only way out is its button. Back presses and taps
 * outside are turned off while the view is created.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.ButtonTextBinding2
import app.res.StringResources

class CouponHelpDialogFragment : DialogFragment() {
    private var binding: ButtonTextBinding2? = null

    init {
        setStyle(STYLE_NO_FRAME, StringResources.couponDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false inflates against the container's layout parameters without attaching the
        // view, since the dialog attaches the returned root itself.
        binding = ButtonTextBinding2.inflate(inflater, container, false)
        // Not cancelable, so a back press does not close the dialog.
        isCancelable = false;
        // Also stops taps outside the dialog from closing it.
        dialog?.setCanceledOnTouchOutside(false)
        binding?.button?.setOnClickListener(this::dismissOnClick)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun dismissOnClick(view: View) {
        dismissAllowingStateLoss()
    }
}
