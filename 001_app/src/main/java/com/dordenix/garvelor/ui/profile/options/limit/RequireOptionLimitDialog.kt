/*
 * Shows a two-wheel range picker for an age or height requirement on the user's profile, chosen by
 * the optionType argument. onCreate reads the navigation arguments and logs that editing began.
 * The views then load the user asynchronously and fill both wheels from RequireTagOptions. Turning
 * either wheel rewrites the range label. The confirm button checks the pair of values, saves them
 * through UserViewModel behind a loading dialog, and then closes.
 */
package com.dordenix.garvelor.ui.profile.options.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.PickerLayoutBinding2
import app.dialog.ActionDialogFragment
import app.list.BaseHiltFragment
import app.list.ItemAdapter
import app.list.UserViewModel
import app.error.ErrorReporter
import app.net.TimeFormatter
import app.profile.TagItem2
import app.profile.edit.EditEventLogger
import app.res.ColorResources
import app.res.StyleResources
import app.ui.ext.showLoading
import util.ContextColorHelper
import util.DimenUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dordenix.garvelor.ui.profile.options.RequireTagOptions
import com.dordenix.garvelor.ui.widget.looper.PickerLayoutManager

class RequireOptionLimitDialog : BaseHiltFragment() {
    init {
        setStyle(DialogFragment.STYLE_NORMAL, StyleResources.dialogTheme)
    }
    private val viewModel by viewModels<UserViewModel>()
    /**
     * Lazy because requireContext() only works once the fragment is attached; both managers are
     * first touched in onViewCreated.
     */
    private val leftLayoutManager by lazy { PickerLayoutManager(requireContext()) }
    private val rightLayoutManager by lazy { PickerLayoutManager(requireContext()) }
    private val leftAdapter = ItemAdapter()
    private val rightAdapter = ItemAdapter()
    /**
     * Set in onCreate and read later by the logging, loading, saving and label code, so nothing
     * may use it before onCreate runs.
     */
    private lateinit var args: RequireOptionLimitDialogArgs
    /**
     * Cleared in onDestroyView, so the coroutine and the listeners reach the views only through a
     * null check.
     */
    private var binding: PickerLayoutBinding2? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle is replaced by an empty one, so fromBundle still runs.
        args = RequireOptionLimitDialogArgs.fromBundle(arguments ?: Bundle())
        // 添加日志
        val position = when (args.optionType) {
            "OPTIONS_TYPE_SPOUSE_AGE" -> {
                "aimAge"
            }
            "OPTIONS_TYPE_SPOUSE_HEIGHT" -> {
                "aimHeight"
            }
            else -> ""
        }
        // Only the age and height types map to a log position; any other type gives "" and nothing
        // is logged.
        if (position.isNotEmpty()) {
            EditEventLogger.logEditInfo(position, args.viewFrom, true, args.isAuto)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PickerLayoutBinding2.inflate(inflater, container, false)
        // Both wheels get the same indicator, 2dp thick and drawn in the picker indicator colour.
        binding.rvRightSelect.setIndicatorStyle(DimenUtils.dp(this, 2) * 1f, ContextColorHelper.getColor(this, ColorResources.pickerIndicator))
        binding.rvLeftSelect.setIndicatorStyle(DimenUtils.dp(this, 2) * 1f, ContextColorHelper.getColor(this, ColorResources.pickerIndicator))
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.setDraggable(false)
        leftLayoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
            }
        })
        binding?.let { binding ->
            binding.rvLeftSelect.layoutManager = leftLayoutManager
            binding.rvLeftSelect.adapter = leftAdapter
            binding.rvRightSelect.layoutManager = rightLayoutManager
            binding.rvRightSelect.adapter = rightAdapter
            binding.imageButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
            // Starts the asynchronous load; the wheels stay empty until the user and the options
            // arrive.
            refreshData()

            leftLayoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    updateRangeText(binding)
                }
            })
            rightLayoutManager.setOnItemSelectedListener(object : PickerLayoutManager.OnItemSelectedListener {
                override fun onItemSelected(index: Int) {
                    updateRangeText(binding)
                }
            })
        }
    }

    /**
     * launchWhenCreated waits until the lifecycle is at least CREATED before running the block;
     * the function returns the launched Job.
     */
    private fun refreshData() = lifecycleScope.launchWhenCreated {
        // If no user loads, the wheels, labels and confirm button are never set up.
        val user = viewModel.loadUser() ?: return@launchWhenCreated
        // Any type other than the age type gets the height options.
        val option = when (args.optionType) {
            "OPTIONS_TYPE_SPOUSE_AGE" -> RequireTagOptions.FACTORY.createSpouseAgeRangeOptions(user)
            else -> RequireTagOptions.FACTORY.createSpouseHeightRangeOptions(user)
        }
        leftAdapter.setItems(option.leftListData)
        rightAdapter.setItems(option.rightListData)
        binding?.let { binding ->
            binding.labelTwo.setText(option.title)
            binding.labelOne.setText(option.subTitle)
            // Scrolls each wheel to its default position, so the centred item starts as the preset
            // selection.
            binding.rvLeftSelect.scrollToPosition(option.leftDefaultPosition)
            binding.rvRightSelect.scrollToPosition(option.rightDefaultPosition)
            binding.button.setOnClickListener {
                // The item in the centre of each wheel counts as the selected value.
                val leftIndex = leftLayoutManager.findCenterPosition()
                val rightIndex = rightLayoutManager.findCenterPosition()
                val left = leftAdapter.getItem(leftIndex) ?: return@setOnClickListener
                val right = rightAdapter.getItem(rightIndex) ?: return@setOnClickListener

                // An id of -1 on either side skips both checks. Example: with minDiff 3, left 30
                // and right 25 show errorToast; left 25 and right 26 give a diff of 1 and show
                // toast; left 25 and right 30 give a diff of 5 and go on to save.
                if (left.id != -1 && right.id != -1) {
                    if (left.id > right.id) {
                        return@setOnClickListener ToastUtils.showShort(option.errorToast)
                    }
                    val diff = right.id - left.id
                    if (diff < option.minDiff) {
                        return@setOnClickListener ToastUtils.showShort(option.toast)
                    }
                }

                // If the save throws, the exception is reported and the dialog stays open.
                // Dismissal and the fragment result happen only after the loading block finishes
                // without error.
                lifecycleScope.launchWhenCreated {
                    try {
                        ActionDialogFragment().showLoading(childFragmentManager) {
                            when(args.optionType) {
                                "OPTIONS_TYPE_SPOUSE_AGE" -> {
                                    // Age ids go through TimeFormatter.yearStartMillisOffset
                                    // before saving, while height ids are saved as they are.
                                    viewModel.saveTimeRange(
                                        TimeFormatter.yearStartMillisOffset(left.id),
                                        TimeFormatter.yearStartMillisOffset(right.id)
                                    )
                                    EditEventLogger.logEditFinish("aimAge", args.viewFrom)
                                }
                                "OPTIONS_TYPE_SPOUSE_HEIGHT" -> {
                                    viewModel.saveSelection(left.id, right.id)
                                    EditEventLogger.logEditFinish("aimHeight", args.viewFrom)
                                }
                            }
                        }
                        dismissAllowingStateLoss()
                        if (args.isAuto) {
                            // In the auto flow, the parent receives this empty result under the
                            // key "SHOW_AUTO_EDIT_DIALOG".
                            setFragmentResult("SHOW_AUTO_EDIT_DIALOG", bundleOf())
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }
                }
            }
        }
    }

    private fun updateRangeText(binding: PickerLayoutBinding2) {
        val left = leftAdapter.getItem(leftLayoutManager.findCenterPosition()) ?: return
        val right = rightAdapter.getItem(rightLayoutManager.findCenterPosition()) ?: return
        // If both sides are "不限", the label is "不限". If only one side is, the label is the other
        // side's name. Otherwise the ids form a range, such as 25 and 30 on the age type giving
        // "25-30岁".
        val text = if (left.name != "不限" || right.name != "不限") {
            when {
                left.name == "不限" -> right.name
                right.name == "不限" -> left.name
                else -> when (args.optionType) {
                    "OPTIONS_TYPE_SPOUSE_AGE" -> "${left.id}-${right.id}岁"
                    "OPTIONS_TYPE_SPOUSE_HEIGHT" -> "${left.id}-${right.id}cm"
                    else -> ""
                }
            }
        } else "不限"
        // This overwrites the subtitle that refreshData put into labelOne.
        binding.labelOne.setText(text)
    }
}
