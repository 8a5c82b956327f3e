/*
 * Lets the user pick a school on a profile-edit screen, either by choosing from a paged list of
 * matches or by typing a name themselves. Each change to the search field goes to
 * ProfileEditSchoolViewModel, which supplies the paged `schools`. The view model's `enabled` and
 * `buttonEnabled` flows drive which parts of the screen are visible and active. Tapping a list row
 * writes that row's name back into the field through `schoolListener`. Saving and the finish event
 * are wired through `EditViewBinder.bindEditView`. The keyboard listener registered in
 * onCreateView is removed in onDestroyView, and `binding` is valid only between those two calls.
 */
package com.dordenix.garvelor.ui.profile.edit

import app.data.repository.SensorsAnalytics
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import utils.SpanTextBuilder
import app.binding.RecyclerScreenBinding
import app.binding.TitleBinding2
import html.TextFormatter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import app.error.ErrorReporter
import app.config.remote.SchoolPatternList.SchoolPatternItem
import app.profile.edit.BaseProfileEditSchoolFragment
import app.profile.edit.EditViewBinder
import app.profile.edit.SchoolArgs
import app.profile.edit.EditEventLogger.logEditInfo
import app.res.ColorResources
import app.ui.ViewHelper
import util.dp
import util.getColorCompat
import utils.hideKeyboard
import utils.showKeyboard

class ProfileEditSchoolFragment : BaseProfileEditSchoolFragment() {

    /**
     * One list row: the text that was typed when the row was produced, together with the matched
     * pattern item it displays.
     */
    data class ShowItemUI(
        val inputText: String,
        val patternItem: SchoolPatternItem
    )

    class SchoolAdapter(private val listener: TextSelectListener) :
        PagingDataAdapter<ShowItemUI, SchoolAdapter.ItemViewHolder>(SchoolAdapter.ItemDiffCallback()) {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            return ItemViewHolder(parent, listener)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = getItem(position)
            if (item != null) {
                holder.bind(item)
            }
        }

        /**
         * Both checks compare whole values, so the same school produced for different input text
         * counts as a different item and is rebound rather than kept.
         */
        class ItemDiffCallback : DiffUtil.ItemCallback<ShowItemUI>() {
            override fun areItemsTheSame(
                oldItem: ShowItemUI,
                newItem: ShowItemUI
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ShowItemUI,
                newItem: ShowItemUI
            ): Boolean {
                return oldItem == newItem
            }
        }

        class ItemViewHolder(
            parent: ViewGroup, listener: TextSelectListener,
            private val binding: TitleBinding2 = TitleBinding2.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * The click listener is set once in init, so it reads whichever row is currently bound
             * here. It stays null until the first bind, and a click before that does nothing.
             */
            private var item: ShowItemUI? = null

            init {
                with(ViewHelper) {
                    binding.root.setDebouncedClickListener {
                        // Only the plain `name` is passed back. The highlighted form is used for
                        // display only.
                        item?.patternItem?.name?.let(listener::onTextSelected)
                    }
                }
            }

            fun bind(item: ShowItemUI) {
                this.item = item
                // `highlightName` goes through TextFormatter, so the markup in it is shown as
                // formatting rather than as raw text.
                binding.titleView.text =
                    TextFormatter.format(item.patternItem.highlightName)
            }
        }
    }

    private var binding: RecyclerScreenBinding? = null
    private val viewModel by viewModels<ProfileEditSchoolViewModel>()
    private val navArgs by navArgs<SchoolArgs>()


    private val schoolListener = object : TextSelectListener {
        override fun onTextSelected(text: String) {
            hideKeyboard()
            // The view model is told about the selection with `true` before the field changes. The
            // setText below then fires the text watcher, which calls onTextChanged again with the
            // same text and `false`, so the view model gets both calls in that order.
            viewModel.onTextChanged(text, true)
            binding?.apply {
                searchField.setText(text)
                if (text.isNotEmpty()) {
                    // Clamping to the field's actual length keeps the cursor index inside the text
                    // the field really holds after setText.
                    searchField.setSelection(
                        text.length.coerceAtMost(searchField.length())
                    )
                }
            }
        }
    }

    /**
     * Returning false leaves the touch unconsumed, so the list still scrolls while the keyboard is
     * dismissed.
     */
    private val touchListener = View.OnTouchListener { _, _ ->
        hideKeyboard()
        false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation and records whether a school name was already set when
        // the screen opened.
        lifecycleScope.launchWhenCreated {
            val schoolName = viewModel.getCurrentSchoolName()
            logEditInfo(
                "college",
                navArgs.viewFrom,
                !schoolName.isNullOrEmpty(),
                navArgs.isAuto
            )
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerScreenBinding.inflate(inflater, container, false).also {
            val adapter = SchoolAdapter(schoolListener)
            it.root.setOnClickListener {
                hideKeyboard()
            }
            it.menuButton.setOnClickListener {
                findNavController().navigateUp()
            }
            it.itemList.setOnTouchListener(touchListener)

            it.itemList.adapter = adapter
            // Keep the selection area above the soft keyboard
            var lastHeight = 0
            KeyboardUtils.registerSoftInputChangedListener(requireActivity()) { height ->
                if (height > 0 && height != lastHeight) {
                    lastHeight = height
                    // For example, a 900 px keyboard with dp(130) = 390 px gives 510 px of bottom
                    // padding. A keyboard shorter than dp(130) gives 0.
                    val padding = (height - dp(130)).coerceAtLeast(0)
                    it.searchLayout.setPadding(
                        it.searchLayout.paddingLeft,
                        it.searchLayout.paddingTop,
                        it.searchLayout.paddingRight,
                        padding
                    )
                }
            }
            it.searchField.addTextChangedListener(
                object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // The clear icon shows only while the field holds at least one character.
                        it.imageView.isVisible = s?.let { it.length >= 1 } ?: false
                        viewModel.onTextChanged(s?.toString() ?: "", false)
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                }
            )
            with(ViewHelper) {
                it.imageView.setDebouncedClickListener {
                    it.searchField.text.clear()
                }
            }
            // The second appended segment is the tappable part, so it alone gets the highlight
            // colour and bold style.
            it.emptyText.text = SpanTextBuilder()
                .append("没有我想填写的学校，我想")
                .append("自己输入")
                .setForegroundColor(getColorCompat(ColorResources.highlight))
                .setBold()
                .create()
            with(ViewHelper) {
                it.emptyText.setDebouncedClickListener {
                    SensorsAnalytics.track("typeMyself")
                    // After this call the view model's `enabled` flow drives `searchLayout`
                    // visibility through the collector below, and it also decides the `editType`
                    // reported on save.
                    viewModel.disableEditing()
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                // Each collector has its own try block, so a failure is reported and ends only
                // that one collection. The other collectors keep running.
                try {
                    viewModel.enabled.collectLatest { visible ->
                        it.searchLayout.isVisible = visible
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    // collectLatest cancels the pending submitData when a newer PagingData
                    // arrives, so the adapter follows the most recent query.
                    viewModel.schools.collectLatest { schools ->
                        adapter.submitData(schools)
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                try {
                    viewModel.buttonEnabled.collectLatest { isEnabled ->
                        it.actionButton.isEnabled = isEnabled
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }

            EditViewBinder.bindEditView(
                this,
                it.searchField,
                it.actionButton,
                "college",
                navArgs.viewFrom,
                { viewModel.getCurrentSchoolName() },
                { text ->
                    viewModel.saveSchool(text)
                    // The save lambda calls `enabled.first()`, so it runs in a suspending context.
                    // The edit type is read after saveSchool has returned.
                    SensorsAnalytics.trackEvent(
                        "editFinish",
                        mapOf(
                            "editItem" to "college",
                            "viewFromString" to navArgs.viewFrom,
                            "editFinishStatus" to true,
                            "editType" to if (viewModel.enabled.first()) "学校库选择" else " 自填"
                        )
                    )
                    // The auto-edit result is posted only when the screen was opened with `isAuto`
                    // set.
                    if (navArgs.isAuto) {
                        setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                    }
                }
            )
            // GO / DONE on the keyboard submits when the button is enabled
            it.searchField.setOnEditorActionListener { _, actionId, event ->
                if ((actionId == EditorInfo.IME_ACTION_GO ||
                            actionId == EditorInfo.IME_ACTION_DONE) &&
                    (event == null || event.action == KeyEvent.ACTION_UP)
                ) {
                    viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                        try {
                            // The current button state is read once. If the button is disabled,
                            // the action only hides the keyboard. If it is enabled, the action
                            // goes through the same click path as tapping the button.
                            if (!viewModel.buttonEnabled.first()) {
                                hideKeyboard()
                            } else {
                                it.actionButton.performClick()
                            }
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                        }
                    }
                    // Returning true consumes the action even before the coroutine runs, so the
                    // default IME behaviour is skipped.
                    true
                } else {
                    false
                }
            }
        }
        // Non-null here because it was assigned just above in this same call.
        return binding!!.root
    }


    interface TextSelectListener {
        fun onTextSelected(text: String)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter and the touch listener drops the list's references to this
        // fragment's listeners while the view is gone.
        binding?.itemList?.adapter = null
        binding?.itemList?.setOnTouchListener(null)
        // Pairs with the registration in onCreateView. Without it, the next onCreateView would add
        // a second listener that still holds the old binding.
        KeyboardUtils.unregisterSoftInputChangedListener(requireActivity().window)
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Focuses the field and opens the keyboard on every resume, not only on the first display.
        binding?.searchField?.let {
            it.requestFocus()
            showKeyboard(it)
        }
    }
}
