/*
 * Screen for editing the last name. Once the fragment is created it logs an edit-info event, and
 * it hands EditViewBinder a getter and a saver lambda for the input bar. On every resume it
 * focuses the field and shows the keyboard. The binding exists only between onCreateView and
 * onDestroyView, so code outside that span must read it null-safely. When the screen is opened
 * with isAuto, each save also posts a SHOW_AUTO_EDIT_DIALOG fragment result.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.binding.InputBarBinding
import app.profile.edit.BaseProfileEditNameFragment
import app.profile.edit.EditEventLogger
import app.profile.edit.EditViewBinder
import app.profile.edit.ProfileEditNameArgs
import app.profile.edit.ProfileEditNameViewModel
import util.FragmentUtils

@StabilityInferred(parameters = 0)
class ProfileEditNameFragment : BaseProfileEditNameFragment() {
    private val viewModel: ProfileEditNameViewModel by viewModels()
    private val navArgs: ProfileEditNameArgs by navArgs()
    private var binding: InputBarBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block waits until the lifecycle reaches at least CREATED, then logs after getName
        // returns. isEdit is true only for a non-empty name, so a null name logs false.
        lifecycleScope.launchWhenCreated {
            val name = viewModel.getName()
            EditEventLogger.logEditInfo(
                editType = "lastName",
                viewFromString = navArgs.viewFrom,
                isEdit = !name.isNullOrEmpty(),
                isAutoTrigger = navArgs.isAuto,
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = InputBarBinding.inflate(inflater, container, false)

        binding!!.imageButton.setOnClickListener { onBackClicked(it) }
        EditViewBinder.bindEditView(
            this,
            binding!!.editText,
            binding!!.button,
            "lastName",
            navArgs.viewFrom,
            { viewModel.getName() },
            {
                // This runs each time the binder calls the saver. The result goes out only on
                // auto-triggered visits, with an empty bundle, because listeners key on the result
                // name alone.
                viewModel.updateName(it)
                if (navArgs.isAuto) {
                    setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                }
            }
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops it holding the destroyed view while the fragment itself may
        // still live on the back stack.
        binding = null

    }

    override fun onResume() {
        super.onResume()
        // The safe call skips the focus and keyboard steps whenever no view binding exists.
        binding?.editText?.run {
            requestFocus()
            FragmentUtils.showKeyboard(this)
        }

    }

    @SensorsDataInstrumented
    private fun onBackClicked(view: View) {
        // Navigates up first, then reports the click to the analytics tracker.
        findNavController().navigateUp()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
