/*
 * Shows a single text editor for the profile summary, loading the current value from the view
 * model and saving edits back through it. EditViewBinder wires the text field and button to a
 * loader lambda and a saver lambda. In auto mode the saver also signals the profile editor. On
 * creation the fragment logs whether a summary already exists, and on each resume it focuses the
 * field and opens the keyboard.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.SearchBarBinding2
import util.FragmentUtils
import app.profile.edit.EditViewBinder
import app.profile.edit.HiltSummaryFragment
import app.profile.edit.ProfileEditSummaryFragmentArgs
import app.profile.edit.ProfileEditSummaryViewModel
import app.profile.edit.EditEventLogger as ProfileEditTracker
import app.ui.ext.setLightNavigationBar

class ProfileEditSummaryFragment : HiltSummaryFragment() {

    /**
     * This is set only between onCreateView and onDestroyView. Clearing it lets the fragment,
     * which can outlive its view, drop its old views.
     */
    private var binding: SearchBarBinding2? = null
    private val viewModel by viewModels<ProfileEditSummaryViewModel>()
    private val args by navArgs<ProfileEditSummaryFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This logs once per fragment creation. The third value is true only when the stored
        // summary is neither null nor empty, so an empty string gives false.
        lifecycleScope.launchWhenCreated {
            val editText = viewModel.getSummary()
            ProfileEditTracker.logEditInfo(
                "moreInfo",
                args.viewFrom,
                !editText.isNullOrEmpty()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return SearchBarBinding2.inflate(inflater, container, false).apply {
            binding = this
            imageButton.setOnClickListener {
                findNavController().navigateUp()
            }
            EditViewBinder.bindEditView(
                this@ProfileEditSummaryFragment,
                editText,
                button,
                "moreInfo",
                args.viewFrom,
                { viewModel.getSummary() },
                {
                    viewModel.saveSummary(it)
                    if (args.isAuto) {
                        // In auto mode the profile editor is told, once the summary is saved,
                        // that it can show the next edit dialog.
                        setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                    }
                },
            )
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setLightNavigationBar()
        // This does nothing when no view exists. Otherwise every resume refocuses the field,
        // including after returning from another screen.
        binding?.editText?.apply {
            requestFocus()
            FragmentUtils.showKeyboard(this)
        }
    }

}
