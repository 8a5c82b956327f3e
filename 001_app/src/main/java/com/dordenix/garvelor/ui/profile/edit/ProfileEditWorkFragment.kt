/*
 * Lets the user edit their job as free text, offering loaded job suggestions as tappable tags.
 * onCreate logs whether a job already exists. onCreateView inflates the binding, wires the close
 * and clear buttons, and hands the field to EditViewBinder with a loader and a save callback.
 * onViewCreated hides the suggestion area, loads suggestions behind a loading dialog, then fills
 * TagAdapter and shows the area only if it has entries. The binding lives from onCreateView to
 * onDestroyView, so the other callbacks reach it through null-safe calls.
 */
package com.dordenix.garvelor.ui.profile.edit

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.LabelBinding
import app.binding.TagEditBinding
import app.data.repository.SensorsAnalytics
import app.dialog.ActionDialogFragment
import app.error.ErrorReporter
import app.profile.edit.EditEventLogger
import app.profile.edit.ProfileEditWorkFragmentArgs as EditFragmentArgs
import app.profile.edit.EditViewBinder
import app.profile.edit.HiltWorkFragment
import app.profile.edit.WorkEditViewModel
import app.ui.ext.showLoading
import util.FragmentUtils
import com.dordenix.garvelor.ui.widget.FlowTagLayout

class ProfileEditWorkFragment : HiltWorkFragment() {

    private val viewModel: WorkEditViewModel by viewModels()
    private val navArgs: EditFragmentArgs by navArgs()
    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment does not keep a destroyed
     * view; onResume and the coroutine reach it only through safe calls.
     */
    private var binding: TagEditBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            TagEditBinding.inflate(inflater, container, false).also { this.binding = it }.apply {
                closeButton.setOnClickListener {
                    findNavController().navigateUp()
                }
                // Keeps the clear button (secondButton) in step with the field; typing in it or
                // picking a tag both update its visibility.
                inputField.addTextChangedListener(DeleteButtonWatcher(this))

                EditViewBinder.bindEditView(
                    this@ProfileEditWorkFragment,
                    inputField,
                    firstButton,
                    "job",
                    navArgs.viewFrom,
                    { viewModel.getJob() },
                    {
                        // Save callback given to EditViewBinder: it stores the value and reports
                        // whether it matched one of the loaded suggestions.
                        viewModel.saveWork(it)

                        val jobList = viewModel.jobList
                        // Null rather than false when jobList is null, so analytics can tell "no
                        // list" from "not recommended".
                        val isJobFroList = jobList?.contains(it)
                        SensorsAnalytics.trackWithProperties(
                            "editJob",
                            "isRecommendJob" to isJobFroList,
                            "editItem" to it
                        )

                        // Only when opened with isAuto does the caller get an empty result under
                        // this key, signalling that the edit finished.
                        if (navArgs.isAuto) {
                            setFragmentResult(
                                "SHOW_AUTO_EDIT_DIALOG",
                                bundleOf()
                            )
                        }
                    }
                )
            }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding?.inputField?.let {
            it.requestFocus()
            FragmentUtils.showKeyboard(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the load is dropped if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                // Hidden until the suggestions are known so an empty tag area never shows.
                binding?.contentLayout?.isGone = true

                val job = ActionDialogFragment().showLoading(childFragmentManager) {
                    // Any failure from loadJobList becomes an empty list and blank entries are
                    // removed, e.g. ["", "Teacher"] gives ["Teacher"]; the outer catch then only
                    // reports other errors.
                    runCatching {
                        viewModel.loadJobList().filter { it.isNotEmpty() }
                    }.getOrNull() ?: emptyList()
                }
                val adapter = TagAdapter()
                binding?.apply {
                    tagLayout.adapter = adapter
                    adapter.setItems(job)
                    // Shown only with at least one suggestion.
                    contentLayout.isVisible = job.isNotEmpty()
                    tagLayout.setOnTagClickListener(TagSelectListener(this, adapter, this@ProfileEditWorkFragment))
                    secondButton.setOnClickListener {
                        inputField.text.clear()
                    }
                }
            } catch (ex: Exception) {
                ErrorReporter.report(ex)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation; has is true only for a non-null, non-empty stored job.
        lifecycleScope.launchWhenCreated {
            val job = viewModel.getJob()
            val has = !job.isNullOrEmpty()
            EditEventLogger.logEditInfo("job", navArgs.viewFrom, has, navArgs.isAuto)
        }
    }

    /**
     * Holds its own copy of the suggestions; setItems replaces all of them and redraws.
     */
    class TagAdapter : BaseAdapter() {
        private val items = mutableListOf<String>()

        fun setItems(newItems: List<String>) {
            items.clear()
            items.addAll(newItems)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = items.size

        override fun getItem(position: Int): String? {
            // Positions outside the list give null instead of throwing.
            return items.getOrNull(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView by rebinding it, so recycled views must come from the LabelBinding
         * layout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val label: LabelBinding

            if (convertView == null) {
                label = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                view = label.root
            } else {
                label = LabelBinding.bind(convertView)
                view = convertView
            }

            val item = getItem(position)
            label.label.text = item

            return view
        }
    }

    class TagSelectListener(
        private val binding: TagEditBinding,
        private val adapter: TagAdapter,
        private val fragment: ProfileEditWorkFragment
    ) :
        FlowTagLayout.OnTagClickListener {

        override fun onTagClick(parent: FlowTagLayout, view: View, position: Int) {
            binding.apply {
                // A null item (position out of range) clears the field.
                this.inputField.setText(adapter.getItem(position))
                // Puts the cursor at the end of the inserted tag text.
                val cursor = this.inputField.text?.length ?: 0
                // Keep the cursor within the text actually held by the field
                val selection = if (cursor > this.inputField.length()) this.inputField.length() else cursor
                // Hides the keyboard once a suggestion is picked, since no more typing is
                // expected.
                FragmentUtils.hideKeyboard(fragment)
                this.inputField.setSelection(selection)
            }
        }
    }

    class DeleteButtonWatcher(private val binding: TagEditBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        /**
         * Empty or null text hides the clear button; any character shows it.
         */
        override fun afterTextChanged(ed: Editable?) {
            binding.secondButton.isVisible = !ed.isNullOrEmpty()
        }
    }
}
