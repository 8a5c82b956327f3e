/*
 * Shows a bottom-sheet dialog with two wheel pickers for choosing the start and end of a range
 * (age, height or another preset) and sends the choice back as a fragment result. The result key
 * is `args.optionType` and the value is an `IntPair` under "RESULT_DATA", which callers read with
 * `parseResult`. `onCreateView` inflates the panel, and `onViewCreated` wires pickers, colours and
 * buttons, then calls `refreshData`. `refreshData` loads the user profile in a coroutine, fills
 * both adapters, scrolls to the defaults and binds the confirm button. Each picker selection
 * rewrites the subtitle, confirm validates the pair, clear sends (-1, -1), and cancel dismisses
 * without a result.
 */
package com.dordenix.garvelor.ui.feed.search

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.navArgs
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager
import app.binding.PickerPanelBinding
import app.list.ItemAdapter
import app.res.ColorResources
import app.res.StringResources
import app.screens.InjectableRangeDialog
import app.screens.IntPair
import app.screens.SearchDemandRangeSelectorDialogArgs
import app.screens.UserViewModel
import app.ui.option.RequireAgeAndHeightOption
import app.text.SpanTextBuilder
import app.util.ContextColorHelper
import app.util.DimenUtils
import ui.holder.ScrollDirection
import kotlinx.coroutines.launch

class SearchDemandRangeSelectorDialog : InjectableRangeDialog() {
    /**
     * Set in `onCreateView` and nulled in `onDestroyView`, so the coroutine in `refreshData` and
     * every `binding?.` access skip UI work once the view is gone.
     */
    private var binding: PickerPanelBinding? = null

    private val selectedTextColor by lazy {
        // A theme colour of 0 counts as unset and falls back to the default theme colour;
        // `onViewCreated` compares against that same default to choose the filled confirm-button
        // style.
        args.themeColor.takeIf { it != 0 } ?: ContextColorHelper.getColor(this, ColorResources.defaultThemeColor)
    }
    private val startAdapter by lazy {
        ItemAdapter(selectedTextColor)
    }
    private val endAdapter by lazy {
        ItemAdapter(selectedTextColor)
    }
    /**
     * The owner is this dialog itself, so the view model below lives in the dialog's own
     * `ViewModelStore`, not in an activity or parent fragment.
     */
    private val owner by lazy(LazyThreadSafetyMode.NONE) { this }
    private val viewModel by createViewModelLazy(
        viewModelClass = UserViewModel::class,
        storeProducer = { owner.viewModelStore },
        factoryProducer = {
            if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
            } else {
                defaultViewModelProviderFactory
            }
        },
        extrasProducer = {
            if (owner is HasDefaultViewModelProviderFactory) {
                (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        },
    )
    private val args by navArgs<SearchDemandRangeSelectorDialogArgs>()
    /**
     * Lazy because `requireContext()` only works once the fragment is attached; both managers are
     * first touched in `onViewCreated`.
     */
    private val startLayoutManager by lazy {
        PickerLayoutManager(
            requireContext()
        )
    }
    private val endLayoutManager by lazy {
        PickerLayoutManager(
            requireContext()
        )
    }

    init {
        // Runs in the constructor so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, StringResources.dialogStyle)
    }

    companion object {
        /**
         * Reads the key written by the clear and confirm handlers; -1 in either slot means no
         * limit, and (-1, -1) means the user cleared the range.
         */
        fun parseResult(bundle: Bundle): IntPair? {
            return bundle.getParcelable("RESULT_DATA")
        }
    }

    private fun onCancelClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onClearClick(view: View) {
        setFragmentResult(args.optionType, bundleOf("RESULT_DATA" to IntPair(-1, -1)))
        dismissAllowingStateLoss()
    }

    private fun onConfirmClick(options: RequireAgeAndHeightOption, view: View) {
        // The selected value is whichever row sits at the picker's centre; if the adapter has no
        // item there (`getItem` returns null), confirm silently does nothing.
        val startIndex = startLayoutManager.findCenterPosition()
        val endIndex = endLayoutManager.findCenterPosition()
        val startItem = startAdapter.getItem(startIndex) ?: return
        val endItem = endAdapter.getItem(endIndex) ?: return

        // -1 stands for no limit on that end
        if (startItem.id != -1 && endItem.id != -1) {
            // Example: start 30, end 25 shows the error toast and keeps the dialog open.
            if (startItem.id > endItem.id) {
                ToastUtils.showShort(options.errorToast)
                return
            }
            // Example: with `minDiff` 5, start 20 and end 23 give a gap of 3, so the toast shows.
            // Pairs with a -1 end, such as (-1, 40), skip both checks.
            if (endItem.id - startItem.id < options.minDiff) {
                ToastUtils.showShort(options.toast)
                return
            }
        }
        setFragmentResult(
            args.optionType,
            bundleOf("RESULT_DATA" to IntPair(startItem.id, endItem.id))
        )
        dismissAllowingStateLoss()
    }

    private fun refreshData() {
        // If the profile is null, the pickers stay empty and the confirm button gets no click
        // handler from this code.
        lifecycleScope.launch {
            val userProfile = viewModel.getUserProfile() ?: return@launch
            // Age and height use the min/max bounds from the arguments; any other option type
            // falls through to the spouse-age options, which ignore those bounds.
            val options = when (args.optionType) {
                "OPTIONS_TYPE_SEARCH_AGE" -> {
                    RequireTagOptions.FACTORY.createAgeRangeOptions(
                        userProfile,
                        args.minValue,
                        args.maxValue,
                    )
                }

                "OPTIONS_TYPE_SEARCH_HEIGHT" -> {
                    RequireTagOptions.FACTORY.createHeightRangeOptions(
                        userProfile,
                        args.minValue,
                        args.maxValue,
                    )
                }

                else -> RequireTagOptions.FACTORY.createSpouseAgeRangeOptions(userProfile)
            }
            // Items are set before scrolling so that the default positions exist in the lists.
            startAdapter.setItems(options.leftListData)
            endAdapter.setItems(options.rightListData)
            binding?.apply {
                valueText.text = options.title
                subtitleText.text = options.subTitle
                firstPicker.scrollToPosition(options.leftDefaultPosition)
                secondPicker.scrollToPosition(options.rightDefaultPosition)
                // The confirm handler is bound here rather than in `onViewCreated` because it
                // needs the loaded options for `minDiff` and the toast texts.
                firstButton.setOnClickListener {
                    onConfirmClick(options, it)
                }
            }
        }
    }

    private fun updateRangeText(panel: PickerPanelBinding) {
        val startIndex = startLayoutManager.findCenterPosition()
        val startItem = startAdapter.getItem(startIndex) ?: return
        val endIndex = endLayoutManager.findCenterPosition()
        val endItem = endAdapter.getItem(endIndex) ?: return
        // If both ends show the literal label checked here, that label is used. If only one does,
        // the other item's name is shown alone. Otherwise both ids are joined with the unit for
        // the option type; for example, height ids 160 and 175 give "160cm-175cm". Unknown types
        // give an empty subtitle.
        val subtitleText = if (startItem.name == "不限" && endItem.name == "不限") "不限"
        else if (startItem.name == "不限") endItem.name
        else if (endItem.name == "不限") startItem.name
        else when (args.optionType) {
            "OPTIONS_TYPE_SEARCH_AGE" -> "${startItem.id}岁-${endItem.id}岁"
            "OPTIONS_TYPE_SEARCH_HEIGHT" -> "${startItem.id}cm-${endItem.id}cm"
            else -> ""
        }
        panel.subtitleText.text = subtitleText
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val panel = PickerPanelBinding.inflate(inflater, container, false)
        // Each picker draws a 1dp indicator line in the picker line colour, facing right on the
        // second picker and left on the first.
        panel.secondPicker.setIndicatorStyle(
            1f * DimenUtils.dpToPx(
                this,
                1
            ), ContextColorHelper.getColor(this, ColorResources.pickerLineColor), ScrollDirection.RIGHT
        )
        panel.firstPicker.setIndicatorStyle(
            1f * DimenUtils.dpToPx(
                this,
                1
            ), ContextColorHelper.getColor(this, ColorResources.pickerLineColor), ScrollDirection.LEFT
        )
        binding = panel
        return panel.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after `super` so that later callbacks see no view and skip UI updates.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false
        // A placeholder listener sits on the start picker until the real one is attached further
        // down, after `refreshData` has been started.
        startLayoutManager.setOnItemSelectedListener(NoOpPickerListener())
        binding?.apply {
            firstPicker.setLayoutManager(startLayoutManager)
            firstPicker.setAdapter(startAdapter)
            secondPicker.setLayoutManager(endLayoutManager)
            secondPicker.setAdapter(endAdapter)
            toggleButton.setOnClickListener {
                onCancelClick(it)
            }
            valueText.setTextColor(selectedTextColor)
            subtitleText.setTextColor(selectedTextColor)
            titleText.setTextColor(selectedTextColor)
            secondButton.setTextColor(selectedTextColor)
            firstButton.setTextColor(selectedTextColor)
            // When no custom colour is in effect, the confirm button becomes white text on a
            // background tinted with the theme colour.
            if (selectedTextColor == ContextColorHelper.getColor(this@SearchDemandRangeSelectorDialog, ColorResources.defaultThemeColor)) {
                firstButton.setTextColor(Color.WHITE)
                firstButton.backgroundTintList = ColorStateList.valueOf(selectedTextColor)
            }
            refreshData()
            startLayoutManager.setOnItemSelectedListener(object :
                PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // `this@apply` is the panel binding, so subtitle updates go to the same views
                    // wired above.
                    updateRangeText(this@apply)
                }
            })
            endLayoutManager.setOnItemSelectedListener(object :
                PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    updateRangeText(this@apply)
                }
            })
            // The clear button's label is built through `SpanTextBuilder` with `applyStyle`,
            // rather than being set as plain text.
            secondButton.text = SpanTextBuilder().append("清除").applyStyle().create()
            secondButton.setOnClickListener {
                onClearClick(it)
            }
        }
    }

    class NoOpPickerListener : PickerLayoutManager.OnItemSelectedListener {
        override fun onItemSelected(position: Int) {}
    }
}
