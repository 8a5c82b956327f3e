/*
 * Shows a bottom-sheet dialog where the user picks feedback tags for one child item and submits
 * them. The navigation args carry the child id and the list of FeedbackTag groups. The adapter
 * renders each group as a radio pair or a checkbox pair, depending on its selectType. View holders
 * report picks through Listener back to the fragment, which records them in the view model and
 * re-evaluates the submit button after each change. Submit reads the current tag model, sends the
 * selection while a loading dialog shows, logs an analytics event and closes the dialog.
 */
package com.dordenix.garvelor.ui.dialog

import app.data.repository.SensorsAnalytics as Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.R
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.TagItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import base.BaseDialogFragment
import app.dialog2.FeedBackChildDialogFragmentArgs as FeedbackArgs
import databinding.ChildFeedbackBinding
import databinding.ItemFeedbackMultipleBinding
import databinding.ItemFeedbackSingleBinding
import app.ui.ext.showLoading as showAndAwait
import app.error.ErrorReporter as ErrorHandler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import app.dialog.ActionDialogFragment as LoadingDialog
import app.widget.recycler.UnknownMessageViewHolder as FallbackViewHolder

class ChildFeedBackDialogFragment : BaseDialogFragment() {

    /**
     * Set only between onCreateView and onDestroyView; callbacks that arrive later see null and do
     * nothing, because updateSubmitButton goes through binding?.
     */
    private var binding: ChildFeedbackBinding? = null
    private val viewModel by viewModels<FeedBackChildViewModel>()
    private val args: FeedbackArgs by navArgs()

    /**
     * setStyle has to run before the dialog is created, so it is called at construction rather
     * than in a lifecycle callback.
     */
    init {
        setStyle(STYLE_NO_FRAME, R.style.BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ChildFeedbackBinding.inflate(inflater, container, false)
        // Just below, the sheet is forced to the expanded state so the list shows without
        // dragging. The safe cast skips this when the dialog is not a BottomSheetDialog.
        this.binding = binding
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.btnClose.setOnClickListener {
            findNavController().navigateUp()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.btnSubmit.setOnClickListener {
            // Tied to the view lifecycle, so the coroutine waits while the view is not resumed and
            // is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                try {
                    // first() takes one snapshot of the watched flow. If the model is null, the
                    // reason is sent as orEmpty() and TargetID is logged as null.
                    val model = viewModel.watchTags(args.childId).first()
                    // submitFeedback runs inside the block passed to showAndAwait with the loading
                    // dialog. Tracking, the toast and navigation happen only if that block returns
                    // without throwing.
                    LoadingDialog().showAndAwait(childFragmentManager) {
                        viewModel.submitFeedback(args.childId, model?.recReason.orEmpty())
                    }
                    Analytics.track(
                        "cardFeedbackFinish",
                        "feedbackItem" to viewModel.joinSelectedTags(),
                        "TargetID" to model?.parentId
                    )
                    ToastUtils.showShort("反馈已提交,我们会尽快为您优化资料推荐")
                    findNavController().navigateUp()
                } catch (e: Exception) {
                    // Cancellation is rethrown so that a destroyed view ends the coroutine rather
                    // than being reported as an error.
                    if (e is CancellationException) throw e
                    // If the fragment is already detached there is no context, and the error is
                    // dropped silently.
                    ErrorHandler.handle(context ?: return@launchWhenResumed, e)
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Every pick first updates the selection in the view model and then recomputes the submit
        // button from that selection.
        val adapter = FeedbackAdapter(object : Listener {
            override fun onSingleSelected(tag: FeedbackTag, item: TagItem) {
                viewModel.replaceTagSelection(tag, item)
                updateSubmitButton()
            }

            override fun onTagToggled(tag: FeedbackTag, item: TagItem, checked: Boolean) {
                viewModel.setTagSelected(tag, item, checked)
                updateSubmitButton()
            }
        })
        binding.recyclerView.adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(requireContext(), RecyclerView.VERTICAL)
        // The default divider is kept when the drawable resource cannot be resolved.
        AppCompatResources.getDrawable(requireContext(), R.drawable.divider_recycler_10dp)?.let {
            dividerItemDecoration.setDrawable(it)
        }
        binding.recyclerView.addItemDecoration(dividerItemDecoration)
        // toList gives submitList the List it expects.
        adapter.submitList(args.feedbacks.toList())
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Enabled exactly when the view model holds at least one selected tag.
     */
    private fun updateSubmitButton() {
        binding?.run {
            btnSubmit.isEnabled = viewModel.getSelectedTags().isNotEmpty()
        }
    }

    /**
     * Lets the view holders report picks without holding the view model.
     */
    private interface Listener {
        fun onSingleSelected(tag: FeedbackTag, item: TagItem)
        fun onTagToggled(tag: FeedbackTag, item: TagItem, checked: Boolean)
    }

    private class FeedbackAdapter(
        private val listener: Listener,
    ) : ListAdapter<FeedbackTag, RecyclerView.ViewHolder>(FeedbackDiffCallback()) {

        // 0: single choice, 1: multiple choice, -1: unknown select type
        override fun getItemViewType(position: Int): Int {
            // For example, selectType "multiple" gives 1 and a MultipleChoiceViewHolder. Any other
            // value, including null, gives -1 and the fallback holder, which onBindViewHolder
            // leaves unbound.
            return when (getItem(position).selectType) {
                "single" -> 0
                "multiple" -> 1
                else -> -1
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> SingleChoiceViewHolder(parent, listener)
                1 -> MultipleChoiceViewHolder(parent, listener)
                else -> FallbackViewHolder(parent)
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SingleChoiceViewHolder -> holder.bind(getItem(position))
                is MultipleChoiceViewHolder -> holder.bind(getItem(position))
                else -> {}
            }
        }
    }

    private class SingleChoiceViewHolder(
        parent: ViewGroup,
        private val listener: Listener,
        private val binding: ItemFeedbackSingleBinding = ItemFeedbackSingleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Remembers which group this recycled holder currently shows, so the check listener can
         * resolve the checked button to a TagItem.
         */
        private var feedbackTag: FeedbackTag? = null

        fun bind(tag: FeedbackTag) {
            // clearCheck fires the listener with checkedId -1. That maps to no item, so no
            // selection is reported for the group being unbound; only the tracking call runs.
            binding.root.clearCheck()
            feedbackTag = tag
            // Only the first two tags of a group are shown. A missing second tag leaves rb2 with
            // null text.
            val firstItem = tag.tags?.getOrNull(0)
            val secondItem = tag.tags?.getOrNull(1)
            binding.rb1.text = firstItem?.value
            binding.rb2.text = secondItem?.value
        }

        init {
            binding.root.setOnCheckedChangeListener { group, checkedId ->
                val checkedItem = when (checkedId) {
                    R.id.rb1 -> feedbackTag?.tags?.getOrNull(0)
                    R.id.rb2 -> feedbackTag?.tags?.getOrNull(1)
                    else -> null
                }
                if (checkedItem != null) {
                    // feedbackTag is non-null here because checkedItem was read from it.
                    listener.onSingleSelected(feedbackTag!!, checkedItem)
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
        }
    }

    private class MultipleChoiceViewHolder(
        parent: ViewGroup,
        private val listener: Listener,
        private val binding: ItemFeedbackMultipleBinding = ItemFeedbackMultipleBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ),
    ) : RecyclerView.ViewHolder(binding.root) {

        private var feedbackTag: FeedbackTag? = null

        fun bind(tag: FeedbackTag) {
            // Cleared before unchecking, so the listeners fired by isChecked = false find no item
            // and report no deselection for the previous group. Setting isChecked only fires a
            // listener when the state actually changes.
            feedbackTag = null
            binding.chb1.isChecked = false
            binding.chb2.isChecked = false
            feedbackTag = tag
            val firstItem = tag.tags?.getOrNull(0)
            val secondValue = tag.tags?.getOrNull(1)?.value
            binding.chb1.text = firstItem?.value
            if (secondValue == null) {
                // INVISIBLE rather than GONE keeps the second slot's space, so rows with one tag
                // keep the same layout.
                binding.chb2.visibility = View.INVISIBLE
            } else {
                binding.chb2.visibility = View.VISIBLE
                binding.chb2.text = secondValue
            }
        }

        init {
            binding.chb1.setOnCheckedChangeListener { button, isChecked ->
                val checkedItem = feedbackTag?.tags?.getOrNull(0)
                if (checkedItem != null) {
                    // As in the radio case, feedbackTag is non-null because checkedItem came from
                    // it. Both checking and unchecking are reported.
                    listener.onTagToggled(feedbackTag!!, checkedItem, isChecked)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(button)
            }
            binding.chb2.setOnCheckedChangeListener { button, isChecked ->
                val checkedItem = feedbackTag?.tags?.getOrNull(1)
                // With no second tag, only the click is tracked.
                if (checkedItem == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(button)
                } else {
                    listener.onTagToggled(feedbackTag!!, checkedItem, isChecked)
                    SensorsDataAutoTrackHelper.trackViewOnClick(button)
                }
            }
        }
    }

    /**
     * An item counts as the same item when it is equal as a whole, and as unchanged when its type
     * matches.
     */
    private class FeedbackDiffCallback : DiffUtil.ItemCallback<FeedbackTag>() {
        override fun areItemsTheSame(oldItem: FeedbackTag, newItem: FeedbackTag): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FeedbackTag, newItem: FeedbackTag): Boolean {
            return oldItem.type == newItem.type
        }
    }
}
