/*
 * Shows a bottom sheet that lists the feedback questions passed in through navigation arguments,
 * drawing each one as a two-option radio group or as a pair of checkboxes depending on its
 * selectType. The row listeners send every choice to TagSelectionViewModel, and then the submit
 * button is enabled only while the view model reports at least one selected tag. Submitting reads
 * the child's record once, saves the tags behind a loading dialog, logs an analytics event, shows
 * a toast and dismisses the sheet. The view binding exists only between onCreateView and
 * onDestroyView, so the callbacks check it for null.
 */
package com.dordenix.garvelor.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.data.child.FeedbackTag
import com.dordenix.garvelor.data.child.TagItem
import app.binding.CheckBoxPairBinding
import app.binding.RadioGroupBinding
import app.binding.RecyclerCardBinding
import app.data.repository.SensorsAnalytics as AnalyticsTracker
import app.dialog.ActionDialogFragment
import app.dialog2.FeedBackChildBottomSheetBase
import app.dialog2.FeedBackChildDialogFragmentArgs
import app.dialog2.TagSelectionViewModel
import res.DrawableIds
import app.res.ResourceIds
import app.res.StringResources
import app.ui.ext.showLoading
import app.widget.recycler.UnknownMessageViewHolder
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.flow.first
import app.error.ErrorReporter

/**
 * 孩子反馈
 */
class FeedBackChildDialogFragment : FeedBackChildBottomSheetBase() {
    /**
     * viewModels scopes the view model to this fragment, so the selections outlive configuration
     * changes but belong to this dialog instance only.
     */
    private val viewModel by viewModels<TagSelectionViewModel>()

    init {
        // setStyle takes effect only if it is called before the dialog is created, so it runs in
        // the initializer.
        setStyle(STYLE_NO_FRAME, StringResources.dialogTheme)
    }

    private val args by navArgs<FeedBackChildDialogFragmentArgs>()
    private var binding: RecyclerCardBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = RecyclerCardBinding.inflate(inflater, container, false)
        this.binding = binding
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        binding.imageButton.setOnClickListener {
            onCloseClick()
        }
        binding.actionButton.setOnClickListener { onSubmitClick() }
        // Both callbacks update the view model before they recompute the button, because
        // updateSubmitButton reads getSelectedTags.
        val adapter = TagAdapter(object : TagSelectListener {
            override fun onTagSelected(tag: FeedbackTag, which: TagItem) {
                viewModel.replaceTag(tag, which)
                updateSubmitButton()
            }

            override fun onTagChecked(tag: FeedbackTag, which: TagItem, checked: Boolean) {
                viewModel.setSelected(tag, which, checked)
                updateSubmitButton()
            }
        })
        binding.recyclerList.adapter = adapter
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        AppCompatResources.getDrawable(requireContext(), DrawableIds.divider)?.let {
            decoration.setDrawable(it)
        }
        binding.recyclerList.addItemDecoration(decoration)
        // The button keeps the state its layout declares until the first selection, because
        // updateSubmitButton is not called here.
        adapter.submitList(args.feedbacks.toList())
        return binding.root
    }

    private fun onCloseClick() {
        dismissAllowingStateLoss()
    }

    private fun onSubmitClick() {
        // launchWhenResumed suspends the block while the fragment is below RESUMED. The view
        // lifecycle scope cancels the block when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            try {
                // first() takes a single emission. If item is null, an empty reason is saved and
                // the analytics TargetID is null.
                val item = viewModel.observeChild(args.childId).first()
                val dialog = ActionDialogFragment()
                // The analytics event, the toast and the dismissal run only if saveTags completes
                // inside showLoading without throwing.
                dialog.showLoading(childFragmentManager) {
                    viewModel.saveTags(args.childId, item?.recReason.orEmpty())
                }
                AnalyticsTracker.trackEvent(
                    "cardFeedbackFinish",
                    "feedbackItem" to viewModel.joinTagValues(),
                    "TargetID" to item?.parentId
                )
                ToastUtils.showShort("反馈已提交,我们会尽快为您优化资料推荐")
                dismissAllowingStateLoss()
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun updateSubmitButton() {
        // Returns without doing anything when a row callback arrives after onDestroyView has
        // cleared the binding.
        val binding = binding ?: return
        binding.actionButton.isEnabled = viewModel.getSelectedTags().isNotEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private class TagAdapter(
        private val listener: TagSelectListener
    ) : ListAdapter<FeedbackTag, RecyclerView.ViewHolder>(TagDiffCallback()) {

        /**
         * Maps "single" to 0 and "multiple" to 1. Any other selectType gets -1, which
         * onCreateViewHolder turns into an UnknownMessageViewHolder that onBindViewHolder never
         * binds.
         */
        override fun getItemViewType(position: Int): Int {
            return when (getItem(position).selectType) {
                "single" -> 0
                "multiple" -> 1
                else -> -1
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is SingleTagViewHolder -> holder.bind(getItem(position))
                is MultipleTagViewHolder -> holder.bind(getItem(position))
                else -> Unit
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> SingleTagViewHolder(parent, listener)
                1 -> MultipleTagViewHolder(parent, listener)
                else -> UnknownMessageViewHolder(parent)
            }
        }
    }

    private class MultipleTagViewHolder(
        parent: ViewGroup,
        private val listener: TagSelectListener,
        private val binding: CheckBoxPairBinding = CheckBoxPairBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Holds the row that is currently bound. bind sets it to null while resetting, so that
         * programmatic unchecking reaches no listener.
         */
        private var tag: FeedbackTag? = null

        init {
            binding.checkBoxOne.setOnCheckedChangeListener { button, isChecked ->
                onFirstChecked(button, isChecked)
            }
            binding.checkBoxTwo.setOnCheckedChangeListener { button, isChecked ->
                onSecondChecked(button, isChecked)
            }
        }

        private fun onFirstChecked(button: CompoundButton, isChecked: Boolean) {
            // getOrNull drops the event when the tag has no item at this index. tag!! follows the
            // tag?. check on the same thread.
            tag?.tags?.getOrNull(0)?.also { listener.onTagChecked(tag!!, it, isChecked) }
        }

        private fun onSecondChecked(button: CompoundButton, isChecked: Boolean) {
            tag?.tags?.getOrNull(1)?.also { listener.onTagChecked(tag!!, it, isChecked) }
        }

        fun bind(tag: FeedbackTag) {
            // Clearing tag before unchecking stops a recycled holder from reporting the previous
            // row's items to the view model as unchecked.
            this.tag = null
            binding.checkBoxOne.isChecked = false
            binding.checkBoxTwo.isChecked = false
            this.tag = tag
            binding.checkBoxOne.text = tag.tags?.getOrNull(0)?.value
            val value = tag.tags?.getOrNull(1)?.value
            if (value == null) {
                // INVISIBLE, rather than GONE, keeps the row's layout unchanged when the tag has
                // only one item.
                binding.checkBoxTwo.visibility = View.INVISIBLE
            } else {
                binding.checkBoxTwo.visibility = View.VISIBLE
                binding.checkBoxTwo.text = value
            }
        }
    }

    private class SingleTagViewHolder(
        parent: ViewGroup,
        private val listener: TagSelectListener,
        private val binding: RadioGroupBinding = RadioGroupBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root) {

        private var tag: FeedbackTag? = null

        init {
            binding.root.setOnCheckedChangeListener { group, checkedId ->
                onRadioChanged(group, checkedId)
            }
        }

        private fun onRadioChanged(group: RadioGroup, checkedId: Int) {
            // Only the two known button ids map to an item. The -1 that clearCheck sends, and any
            // other id, fall to null and return without notifying.
            val which = when (checkedId) {
                ResourceIds.radioFirst -> tag?.tags?.getOrNull(0)
                ResourceIds.radioSecond -> tag?.tags?.getOrNull(1)
                else -> null
            } ?: return
            // The radio path calls replaceTag, which swaps the question's choice as a whole. The
            // checkbox path toggles single items through setSelected.
            listener.onTagSelected(tag!!, which)
        }

        fun bind(tag: FeedbackTag) {
            // clearCheck fires onRadioChanged with -1 while the old tag is still set, and that
            // event is dropped. The new tag is assigned afterwards.
            binding.root.clearCheck()
            this.tag = tag
            binding.radioButton1.text = tag.tags?.getOrNull(0)?.value
            binding.radioButton2.text = tag.tags?.getOrNull(1)?.value
        }
    }

    private class TagDiffCallback : DiffUtil.ItemCallback<FeedbackTag>() {
        override fun areItemsTheSame(oldItem: FeedbackTag, newItem: FeedbackTag): Boolean {
            // Rows count as the same item when their type matches, and their contents are compared
            // with FeedbackTag's equals.
            return oldItem.type == newItem.type
        }

        override fun areContentsTheSame(oldItem: FeedbackTag, newItem: FeedbackTag): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Implemented by the fragment so that the view holders report choices without holding a
     * reference to the view model.
     */
    private interface TagSelectListener {
        fun onTagSelected(tag: FeedbackTag, which: TagItem)

        fun onTagChecked(tag: FeedbackTag, which: TagItem, checked: Boolean)
    }
}
