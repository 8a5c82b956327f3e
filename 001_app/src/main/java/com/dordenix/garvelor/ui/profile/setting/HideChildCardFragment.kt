/*
 * Shows a bottom sheet that asks why the user is hiding the child card, with four radio options
 * and two buttons. The first button closes the sheet. The second runs the hide request behind a
 * loading dialog, records the chosen reason to analytics, and then closes the sheet. Failures are
 * reported; one server error code also closes the sheet.
 */
package com.dordenix.garvelor.ui.profile.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.binding.RadioGroupBinding2
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.profile.setting.HideChildCardHiltDialogFragment
import app.res.StringResources
import app.ui.ext.showLoading
import app.ui.ViewHelper
import util.DimenUtils
import com.dordenix.soda.net.ServerException

class HideChildCardFragment : HideChildCardHiltDialogFragment() {

    private var binding: RadioGroupBinding2? = null

    private val viewModel by viewModels<HideChildCardViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(
            requireContext(),
            StringResources.bottomSheetTheme
        ).apply {
            // The sheet opens fully expanded and cannot be swiped away. Its peek height is 700 dp
            // converted to pixels, so it starts tall enough to show the whole form.
            behavior.skipCollapsed = true
            behavior.isHideable = false
            behavior.peekHeight = DimenUtils.dpToPx(this@HideChildCardFragment, 700)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RadioGroupBinding2.inflate(inflater)
        // The binding was assigned on the line above, so the non-null assertion cannot fail here.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no view references after its view is gone. Later reads go
        // through the safe call in onViewCreated.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.also {
            with(ViewHelper) {
                // This is the cancel path: it closes the sheet without calling the view model.
                it.firstButton.setDebouncedClickListener {
                    findNavController().navigateUp()
                }
            }

            with(ViewHelper) {
                it.secondButton.setDebouncedClickListener {
                    // Tied to the view lifecycle, so the coroutine is cancelled when the view is
                    // destroyed. It therefore does not use a stale binding or nav controller.
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        try {
                            ActionDialogFragment().showLoading(childFragmentManager) {
                                // The request runs before the reason is tracked. If it throws, no
                                // analytics event is sent, and the catch block decides whether to
                                // close.
                                viewModel.hideChildCard()
                                // Maps the checked radio button to an analytics reason. When
                                // nothing is checked, the id matches no option and the reason is
                                // null.
                                val reason = when (it.optionGroup.checkedRadioButtonId) {
                                    it.option1.id -> {
                                        "outOfSingle"
                                    }
                                    it.option2.id -> {
                                        "notCooperate"
                                    }
                                    it.option3.id -> {
                                        "inDating"
                                    }
                                    it.option4.id -> {
                                        "others"
                                    }
                                    else -> null
                                }
                                SensorsAnalytics.trackWithPairs("openTheHide",
                                    "hideReason" to reason
                                )
                            }
                            // Reached only when the loading block finishes without throwing.
                            findNavController().navigateUp()
                        } catch (ex: Exception) {
                            ErrorReporter.report(ex)
                            // Only a ServerException with code 500118 closes the sheet after an
                            // error. Any other failure leaves the sheet open, so the user can try
                            // again or cancel.
                            if (ex is ServerException && ex.code == 500118) {
                                findNavController().navigateUp()
                            }
                        }
                    }
                }
            }

        }
    }
}
