/*
 * Shows a bottom-sheet wheel picker that edits one profile field, chosen by the navigation
 * argument optionType: present district, self height or nation. Once the view exists, refreshData
 * asks the view model for the current data, builds the option list through
 * RequireTagOptions.FACTORY, fills the title and subtitle, and scrolls to the preset index.
 * Confirming reads whichever item sits at the picker's centre and hands it to commitSelectData.
 * That method writes the value through the view model behind a loading dialog, logs the edit,
 * dismisses the sheet and, for automatic flows, posts a fragment result. Removal takes the same
 * commit path with an item whose id is 0.
 */
package com.dordenix.garvelor.ui.profile.options.single

import app.data.repository.SensorsAnalytics
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.data.location.SelectCity
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager
import app.binding.PickerBinding
import app.dialog.ActionDialogFragment
import app.dialog.ConfirmDialogFragment
import app.dialog.bindDeleteProfileDialog
import screen.DensityHelper
import app.ui.ext.showLoading
import app.error.ErrorReporter
import app.profile.TagItem2 as TagItem
import app.options.HiltBottomSheetDialogFragment
import app.options.OptionAdapter
import app.options.SingleScrollOptionDialogArgs
import app.options.SingleScrollOptionViewModel
import app.res.ColorResources
import res.StyleResources
import app.ui.option.OptionTagItem
import app.profile.edit.EditEventLogger as ProfileEditTracker
import util.ContextColorHelper
import util.DimenUtils
import kotlin.math.max

class SingleScrollOptionDialog : HiltBottomSheetDialogFragment() {
    init {
        // Set in init so the style is in place before the framework builds the dialog;
        // onCreateDialog passes the same style explicitly as well.
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.bottomSheetDialog)
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so every later access uses ?. and does
     * nothing once the view is gone.
     */
    private var binding: PickerBinding? = null
    private val layoutManager by lazy { PickerLayoutManager(requireContext()) }

    private val adapter by lazy { OptionAdapter() }
    private val viewModel by viewModels<SingleScrollOptionViewModel>()
    private val navArgs by navArgs<SingleScrollOptionDialogArgs>()
    /**
     * Gives the tracker key for height and nation only; for the district type it is null, which
     * skips every ProfileEditTracker call.
     */
    private val selectionType by lazy {
        when (navArgs.optionType) {
            "OPTIONS_TYPE_SELF_HEIGHT" -> "height"
            "OPTIONS_TYPE_EDIT_SELF_NATION" -> "nation"
            else -> null
        }
    }

    /**
     * Runs when the sheet is dismissed by back press or outside touch rather than by the close
     * button, which logs the same event itself.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (navArgs.optionType == "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT") {
            SensorsAnalytics.trackWithPairs("presentCityRenewPopup", Pair("resultString", "close"))
        }
    }

    /**
     * Logs that editing started each time the fragment is created, before any data has loaded.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectionType?.let {
            ProfileEditTracker.logEditInfo(it, navArgs.viewFrom, true, navArgs.isAuto)
        }
    }

    /**
     * With skipCollapsed on and isHideable off, the user cannot drag the sheet down to close it;
     * it closes through the buttons or by cancelling.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        return BottomSheetDialog(requireContext(), StyleResources.bottomSheetDialog).apply {
            behavior.apply {
                skipCollapsed = true
                isHideable = false
                peekHeight = DensityHelper.peekHeight()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PickerBinding.inflate(inflater, container, false)
        binding?.picker?.apply {
            setIndicatorStyle(
                DimenUtils.dpToPx(this@SingleScrollOptionDialog, 2)
                    .toFloat(),
                ContextColorHelper.getColor(this@SingleScrollOptionDialog, ColorResources.pickerIndicator)
            )
        }
        // Safe to force-unwrap because binding was assigned two lines above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held by the fragment.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            picker.layoutManager = layoutManager
            picker.adapter = adapter
            btnMenu.setOnClickListener {
                handleCloseClick()
            }
            // Fires as the wheel settles on a new centre item; only the height type reflects it in
            // piItem2.
            layoutManager.setOnItemSelectedListener(object :
                PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    updateSelectedName()
                }
            })
            // For the district type the sheet cannot be dismissed by tapping outside, so onCancel
            // is reached only through the back press.
            if (navArgs.optionType == "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT") {
                dialog?.setCanceledOnTouchOutside(false)
            }
            // Scoped to the view lifecycle, so the suspending load stops if the view is destroyed
            // first.
            viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                refreshData()
            }
            btnBack.setOnClickListener {
                handleConfirmClick()
            }
        }
    }

    private fun updateSelectedName() {
        // getItem may return null, for example when the list is empty, and then the label is left
        // unchanged.
        val destOption = adapter.getItem(layoutManager.findCenterPosition())
        if (destOption != null && navArgs.optionType == "OPTIONS_TYPE_SELF_HEIGHT") {
            binding?.piItem2?.text = destOption.name
        }
    }

    private suspend fun refreshData() {
        val optionTagItem: OptionTagItem?
        when (navArgs.optionType) {
            "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT" -> {
                // With no current child the method returns before touching the view, leaving the
                // title, subtitle and list empty.
                val currentChild = viewModel.getCurrentChild() ?: return
                val city = SelectCity(
                    currentChild.presentProvince,
                    currentChild.presentProvinceName,
                    currentChild.presentCity,
                    currentChild.presentCityName
                )
                // A null district list becomes an empty list, so the picker shows no rows but the
                // title is still set.
                val districts = viewModel.getDistricts(city.provinceId, city.cityId)
                optionTagItem = RequireTagOptions.FACTORY.createPresentDistrictOptions(
                    city,
                    districts ?: listOf()
                )
            }

            "OPTIONS_TYPE_SELF_HEIGHT" -> {
                optionTagItem =
                    RequireTagOptions.FACTORY.createSelfHeightOptions(viewModel.getChildHeight())
            }

            "OPTIONS_TYPE_EDIT_SELF_NATION" -> {
                // A missing child falls back to nation 0 as the preselected value.
                val currentChild = viewModel.getCurrentChild()
                optionTagItem =
                    RequireTagOptions.FACTORY.createNationOptions(currentChild?.nation ?: 0)
            }

            else -> optionTagItem = null
        }
        binding?.run {
            piItem3.text = optionTagItem?.title
            piItem2.text = optionTagItem?.subTitle
            adapter.setItems(optionTagItem?.listData ?: emptyList())
            // max guards the scroll position: a tagId of -1 or a null item both scroll to position
            // 0, while 3 scrolls to 3.
            picker.scrollToPosition(max(optionTagItem?.tagId ?: 0, 0))
            if (RequireTagOptions.FACTORY.isEditOptionType(navArgs.optionType)) {
                // The remove button shows only when tagExtra is a Number above zero, for example 1
                // shows it, while 0, null or a non-number hide it; the click listener is attached
                // either way.
                val mayClickRemove = optionTagItem?.tagExtra as? Number
                piItem1.visibility =
                    if (mayClickRemove != null && mayClickRemove.toLong() > 0) View.VISIBLE else View.GONE
                piItem1.setOnClickListener {
                    handlePickDistrictClick()
                }
            }
        }
    }

    private fun handleCloseClick() {
        if (navArgs.optionType == "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT") {
            SensorsAnalytics.trackWithPairs("presentCityRenewPopup", Pair("resultString", "close"))
        }
        // The AllowingStateLoss variant avoids an exception if the click lands after the fragment
        // state was saved.
        dismissAllowingStateLoss()
    }

    private fun handleConfirmClick() {
        // If no item sits at the picker centre, the click does nothing.
        val destOption = adapter.getItem(layoutManager.findCenterPosition()) ?: return
        commitSelectData(destOption)
    }

    private fun commitSelectData(destOption: TagItem) {
        // Uses the fragment's scope rather than the view's, so the write is tied to the fragment's
        // lifecycle instead of its view's.
        lifecycleScope.launchWhenCreated {
            try {
                // The update runs inside the block given to showLoading; an option type not listed
                // falls through to the empty branch and writes nothing.
                ActionDialogFragment().showLoading(childFragmentManager) {
                    when (navArgs.optionType) {
                        "OPTIONS_TYPE_EDIT_SELF_NATION" -> {
                            viewModel.updateChildNation(destOption.id)
                        }

                        "OPTIONS_TYPE_SELF_HEIGHT" -> {
                            viewModel.updateHeight(destOption.id)
                        }

                        "OPTIONS_TYPE_ADD_SELF_PRESENT_DISTRICT" -> {
                            viewModel.updateChildPresentDistrict(destOption.id, destOption.name)
                            SensorsAnalytics.trackWithPairs(
                                "presentCityRenewPopup",
                                Pair("resultString", "save")
                            )
                        }

                        else -> {}
                    }
                }
                // An id of 0 is the removal item, so a removal is not logged as a finished edit.
                selectionType?.let { type ->
                    if (destOption.id != 0) {
                        ProfileEditTracker.logEditFinish(type, navArgs.viewFrom, true)
                    }
                }
                // This point is reached only if the update did not throw; on failure the sheet
                // stays open and no result is posted.
                dismissAllowingStateLoss()
                // Posts an empty bundle under this key for the parent listening for it, only when
                // the sheet was opened automatically.
                if (navArgs.isAuto) {
                    setFragmentResult(
                        "SHOW_AUTO_EDIT_DIALOG",
                        bundleOf()
                    )
                }
            } catch (e: Exception) {
                ErrorReporter.report(e)
            }
        }
    }

    private fun handlePickDistrictClick() {
        // Confirming logs the removal as accepted, cancelling logs it as declined, and both log
        // only for height and nation.
        ConfirmDialogFragment().showWithActions(
            childFragmentManager,
            onViewReady = { fragment ->
                fragment.binding?.let { it.bindDeleteProfileDialog() }
            },
            confirmAction = {
                selectionType?.let { type ->
                    ProfileEditTracker.logRemoveInfo(type, true)
                }
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        // An item with id 0 clears the current value
                        commitSelectData(
                            TagItem(
                                0,
                                ""
                            )
                        )
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            },
            cancelAction = {
                selectionType?.let { type ->
                    ProfileEditTracker.logRemoveInfo(type, false)
                }
            })
    }
}
